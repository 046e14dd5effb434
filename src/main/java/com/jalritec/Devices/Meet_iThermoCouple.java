/*
 * Decodes 18-byte frames from a thermocouple meter into public fields that a UI reads: unit,
 * status labels, thermocouple type, a reading as number and text, and button titles with tags.
 * decodeProtocolData stores the frame. Only a length of 18 makes decodeDataWith18Byte reset the
 * fields through initParameters and, for a matching model code, fill them in
 * irthermocouple_decode_wtcd4. The button set is then chosen from strProductID. All results live
 * in shared public fields, so a frame of another length leaves the earlier results in place.
 */
package com.jalritec.Devices;

import java.text.DecimalFormat;

public class Meet_iThermoCouple {
	
	/**
	 * The last frame passed to decodeProtocolData, held by reference; decoding reads its entries 3
	 * to 10.
	 */
	public int[] byteOriData;
	
	/**
	 * Reading in display units (raw count divided by 10), or VALUE_IS_0L or VALUE_IS_NONE when the
	 * frame flags Hi, Lo or blank.
	 */
	public float fValue00;
	public float fValue01;
	public int nValue02;
	public float fRange00;
	public float fRange01;
	public float fRange02;
	public float fMaxRange;
	
	public String strValue00;
	public String strValue01;
	public String strValue02;
	public String strRange00;
	public String strUnit00;
	public String strUnit01;
	public String strUnit02;
	public String strDHi;
	public String strDLo;
	public String strDBlank;
	
	public String strExtInfo0;
	public String strExtInfo1;
	
	public String strProductID;
	public String strLabel01;
	public String strLabel02;
	public String strLabel03;
	public String strLabel04;
	public String strLabel05;
	public String strLabel06;
	public String strImage02;
	public String strImage03;
	public String strImage05;
	public String strImage06;
	
	/**
	 * Titles and command tags for five buttons; a blank title with tag 0xFF marks a slot with no
	 * button.
	 */
	public String strButtonTitle01;
	public String strButtonTitle02;
	public String strButtonTitle03;
	public String strButtonTitle04;
	public String strButtonTitle05;
	public int nButtonTag01;
	public int nButtonTag02;
	public int nButtonTag03;
	public int nButtonTag04;
	public int nButtonTag05;

	// UI define.
	private static final float VALUE_IS_NONE = 10000;
	private static final float VALUE_IS_ERR = 10001;
	private static final float VALUE_IS_0L = -10000;
	private static final float VALUE_IS_EF = -10001;
	
	/**
	 * Masks for frame entry 5 (unit, Hi/Lo, battery, T1-T2); the 07, 08 and 09 groups below are
	 * applied to entries 6, 7 and 8.
	 */
	private static final int BYTE06_BIT0_C = 0x01;
	private static final int BYTE06_BIT1_F = 0x02;
	private static final int BYTE06_BIT2_K = 0x04;
	private static final int BYTE06_BIT4_DHI = 0x10;
	private static final int BYTE06_BIT5_DLO = 0x20;
	private static final int BYTE06_BIT6_LBAT = 0x40;
	private static final int BYTE06_BIT7_T12 = 0x80;
	
	private static final int BYTE07_BIT0_MAX = 0x01;
	private static final int BYTE07_BIT1_MIN = 0x02;
	private static final int BYTE07_BIT2_AVG = 0x04;
	private static final int BYTE07_BIT3_DIF = 0x08;
	private static final int BYTE07_BIT4_T1 = 0x10;
	private static final int BYTE07_BIT5_T2 = 0x20;
	private static final int BYTE07_BIT6_T3 = 0x40;
	private static final int BYTE07_BIT7_T4 = 0x80;
	
	private static final int BYTE08_BIT0_TYPE_K = 0x01;
	private static final int BYTE08_BIT1_TYPE_J = 0x02;
	private static final int BYTE08_BIT2_TYPE_T = 0x04;
	private static final int BYTE08_BIT3_TYPE_E = 0x08;
	private static final int BYTE08_BIT4_TYPE_R = 0x10;
	private static final int BYTE08_BIT5_TYPE_S = 0x20;
	private static final int BYTE08_BIT6_TYPE_B = 0x40;
	private static final int BYTE08_BIT7_TYPE_N = 0x80;
	
	private static final int BYTE09_BIT0_DBLANK = 0x01;
	
	public Meet_iThermoCouple() {
		initParameters();
	}
	/**
	 * Runs before each decode so flags from an earlier frame do not linger; strRange00 and the
	 * strExtInfo fields are not reset here.
	 */
	public void initParameters() {
		fValue00 = 0;
		fValue01 = 0;
		nValue02 = 0;
		fRange00 = 100;
		fRange01 = 1;
		fRange02 = 100;
		fMaxRange = 2;
		
		strValue00 = null;
		strValue01 = null;
		strValue02 = null;
		strUnit00 = null;
		strUnit01 = null;
		strUnit02 = null;
		strDHi = null;
		strDLo = null;
		strDBlank = null;
		
		strProductID = null;
		strLabel01 = null;
		strLabel02 = null;
		strLabel03 = null;
		strLabel04 = null;
		strLabel05 = null;
		strLabel06 = null;
		strImage02 = null;
		strImage03 = null;
		strImage05 = null;
		strImage06 = null;
		
		strButtonTitle01 = " ";
		strButtonTitle02 = " ";
		strButtonTitle03 = " ";
		strButtonTitle04 = " ";
		strButtonTitle05 = " ";
		nButtonTag01 = 0xFF;
		nButtonTag02 = 0xFF;
		nButtonTag03 = 0xFF;
		nButtonTag04 = 0xFF;
		nButtonTag05 = 0xFF;
	}
	/**
	 * nLength is the count of valid entries; only 0x12 (18) triggers decoding, and getButtonTitle
	 * then runs on whatever strProductID holds, including one left from an earlier frame.
	 */
	public void decodeProtocolData(int[] oriData,int nLength)
	{
		byteOriData = oriData;
		if ( nLength == 0x12 ) {
			// 18-byte data frame
			decodeDataWith18Byte();
		}
		
		if ( strProductID != null ) {
			getButtonTitle(strProductID);
		}
	}
	public void getButtonTitle(String strProductName)
	{		
		// Tags 16, 17 and 18 go with the Unit, Down and Up buttons, while the first and last slots
		// stay empty.
		if ( strProductName == "MS-WTCD4" ) {
			strButtonTitle01 = " ";
			strButtonTitle02 = "Unit";
			strButtonTitle03 = "Down";
			strButtonTitle04 = "Up";
			strButtonTitle05 = " ";
			nButtonTag01 = 0xFF;
			nButtonTag02 = 16;
			nButtonTag03 = 17;
			nButtonTag04 = 18;
			nButtonTag05 = 0xFF;
		}
		else {
			strButtonTitle01 = " ";
			strButtonTitle02 = " ";
			strButtonTitle03 = " ";
			strButtonTitle04 = " ";
			strButtonTitle05 = " ";
			nButtonTag01 = 0xFF;
			nButtonTag02 = 0xFF;
			nButtonTag03 = 0xFF;
			nButtonTag04 = 0xFF;
			nButtonTag05 = 0xFF;
		}
	}
	private void decodeDataWith18Byte()
	{
		initParameters();
		// Entry 3 must be 21 and entry 4 must be 1; any other pair leaves the defaults from
		// initParameters, including a null strProductID.
		if ( byteOriData[3] == 21 )
		{
			if ( byteOriData[4] == 1 ) {
				strProductID = "MS-WTCD4";
				fMaxRange = 2;
				irthermocouple_decode_wtcd4();
			}
		}
	}
	
	private void irthermocouple_decode_wtcd4()
	{
		// A unit is set only when exactly one of the low three bits is on; a mix such as 0x03
		// leaves strUnit00 null.
		if ((byteOriData[5] & 0x07) == BYTE06_BIT0_C)
			strUnit00 = "\u00b0C";
		else if ((byteOriData[5] & 0x07) == BYTE06_BIT1_F)
			strUnit00 = "\u00b0F";
		else if ((byteOriData[5] & 0x07) == BYTE06_BIT2_K)
			strUnit00 = " K";
		
		if ((byteOriData[5] & 0x30) == BYTE06_BIT4_DHI)
			strDHi = "Value_Hi";
		else if ((byteOriData[5] & 0x30) == BYTE06_BIT5_DLO)
			strDLo = "Value_Lo";
		
		if ((byteOriData[5] & 0x40) == BYTE06_BIT6_LBAT)
			strImage06 = "img_bat00";
		
		// This label can be replaced below when the upper four bits of entry 6 hold exactly one of
		// T1 to T4.
		if ((byteOriData[5] & 0x80) == BYTE06_BIT7_T12)
		{
			strLabel01 = "T1-T2";
		}
		
		if ((byteOriData[6] & 0xf0) == BYTE07_BIT4_T1)
			strLabel01 = "T1";
		else if ((byteOriData[6] & 0xf0) == BYTE07_BIT5_T2)
			strLabel01 = "T2";
		else if ((byteOriData[6] & 0xf0) == BYTE07_BIT6_T3)
			strLabel01 = "T3";
		else if ((byteOriData[6] & 0xf0) == BYTE07_BIT7_T4)
			strLabel01 = "T4";
		
		if ((byteOriData[6] & 0x0f) == BYTE07_BIT0_MAX)
			strLabel02 = "Max";
		else if ((byteOriData[6] & 0x0f) == BYTE07_BIT1_MIN)
			strLabel02 = "Min";
		else if ((byteOriData[6] & 0x0f) == BYTE07_BIT2_AVG)
			strLabel02 = "Avg";
		else if ((byteOriData[6] & 0x0f) == BYTE07_BIT3_DIF)
			strLabel02 = "Diff";
		
		// Separate ifs rather than else-if, so with several type bits set the highest wins: 0x05
		// sets Type-K, then Type-T, leaving Type-T.
		if ((byteOriData[7] & 0x01) == BYTE08_BIT0_TYPE_K)
			strLabel03 = "Type-K";
		if ((byteOriData[7] & 0x02) == BYTE08_BIT1_TYPE_J)
			strLabel03 = "Type-J";
		if ((byteOriData[7] & 0x04) == BYTE08_BIT2_TYPE_T)
			strLabel03 = "Type-T";
		if ((byteOriData[7] & 0x8) == BYTE08_BIT3_TYPE_E)
			strLabel03 = "Type-E";
		if ((byteOriData[7] & 0x10) == BYTE08_BIT4_TYPE_R)
			strLabel03 = "Type-R";
		if ((byteOriData[7] & 0x20) == BYTE08_BIT5_TYPE_S)
			strLabel03 = "Type-S";
		if ((byteOriData[7] & 0x40) == BYTE08_BIT6_TYPE_B)
			strLabel03 = "Type-B";
		if ((byteOriData[7] & 0x80) == BYTE08_BIT7_TYPE_N)
			strLabel03 = "Type-N";
		
		if ((byteOriData[8] & 0x01) == BYTE09_BIT0_DBLANK)
			strDBlank = "Value_Blank";
		
		fRange00 = 1000;
		// Entries 9 and 10 form a big-endian 16-bit count in tenths; 0xFF and 0x38 give 0xFF38,
		// which is sign-extended below to -200 and shown as -20.0.
		int nValue00 = (byteOriData[9] << 8) + byteOriData[10];
		
		// sign-extend the 16-bit value
		if ((nValue00 & 0x8000)==0x8000)
			nValue00 = ~(nValue00 ^ 0xffff);
		
		// A Hi or Lo flag, then a blank flag, takes precedence over the number; Hi and Lo both
		// store VALUE_IS_0L and differ only in the text.
		if (strDHi == "Value_Hi")
		{
			fValue00 = VALUE_IS_0L;
			strValue00 = "Hi";
		}
		else if (strDLo == "Value_Lo")
		{
			fValue00 = VALUE_IS_0L;
			strValue00 = "Lo";
		}
		else if (strDBlank == "Value_Blank")
		{
			fValue00 = VALUE_IS_NONE;
			strValue00 = " ";
		}
		else
		{
			fValue00 = (float)nValue00 / 10;
			DecimalFormat pattern = new DecimalFormat("#0.0");
			strValue00 = pattern.format(fValue00);
			// strRange00 becomes "x1000" and is assigned only in this numeric branch.
			String strRange00S = Integer.toString((int)fRange00);
			strRange00 = new StringBuffer().append("x").append(strRange00S).toString();
		}
	}
}

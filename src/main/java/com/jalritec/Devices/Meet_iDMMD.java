/*
 * Turns raw meter frames, passed as int arrays of byte values, into display-ready public fields:
 * reading text and number, unit, function, range, status texts, running maximum and minimum, and
 * button labels. decodeProtocolData picks a decoder by frame length, and for 15-byte frames also
 * by a DD EE FF tail. The 20, 18, 15 and 12 byte decoders each begin with initParameters to clear
 * the per-frame fields, then fill them from their own layout. fMax, fMin and strUnitOld are not
 * cleared there, so extremes build up across frames until the unit text changes. Callers read the
 * public fields after each decode.
 */
package com.jalritec.Devices;

import java.text.DecimalFormat;

public class Meet_iDMMD 
{
	/**
	 * Sentinel readings stored in fValue in place of a measurement: over-limit, no reading, the EF
	 * display and an unrecognised display. Every decoder keeps these four out of max/min tracking
	 * by exact float comparison. A decoded reading that happens to equal one of these numbers is
	 * therefore treated the same way as the sentinel.
	 */
	public static final float VALUE_IS_0L = -10000.0f;
	public static final float VALUE_IS_NONE = 10000.0f;
	public static final float VALUE_IS_EF = -10001.0f;
	public static final float VALUE_IS_ERR = 10001.0f;
	
	
	/**
	 * Function indices stored in nFunPos. They use the same numbering as the BYTE10_MODE codes of
	 * the 20-byte frame, including 12 and 13 for the two temperature modes. This lets that decoder
	 * copy byte 10 straight into nFunPos.
	 */
	private static final int FUN_DCV		= 0;
	private static final int FUN_ACV		= 1;
	private static final int FUN_OHM		= 2;
	private static final int FUN_CONT		= 3;
	private static final int FUN_DIODE		= 4;
	private static final int FUN_CAP		= 5;
	private static final int FUN_DCUA		= 6;
	private static final int FUN_ACUA		= 7;
	private static final int FUN_DCMA		= 8;
	private static final int FUN_ACMA		= 9;
	private static final int FUN_HZ			= 10;
	private static final int FUN_DUTY		= 11;
	private static final int FUN_TEMPC 		= 12;
	private static final int FUN_TEMPF 		= 13;
	private static final int FUN_NCVD 		= 14;
	private static final int FUN_NCCD		= 15;
	private static final int FUN_DC3000A	= 16;
	private static final int FUN_AC3000A	= 17;
	private static final int FUN_AVHZ 		= 18;
	private static final int FUN_AVDUTY 	= 19;
	private static final int FUN_DC10A 		= 20;
	private static final int FUN_AC10A 		= 21;
	private static final int FUN_ACUA_HZ 	= 22;
	private static final int FUN_ACUA_DUTY 	= 23;
	private static final int FUN_ACMA_HZ	= 24;
	private static final int FUN_ACMA_DUTY 	= 25;
	private static final int FUN_AC10A_HZ	= 26;
	private static final int FUN_AC10A_DUTY 	= 27;
	private static final int FUN_AC3000A_HZ	= 28;
	private static final int FUN_AC3000A_DUTY 	= 29;
	private static final int FUN_AC600A_HZ		= 30;
	private static final int FUN_AC600A_DUTY 	= 31;
	private static final int FUN_AC1000A_HZ	= 32;
	private static final int FUN_AC1000A_DUTY 	= 33;
	private static final int FUN_NCF		= 34;
	private static final int FUN_SPT		= 35;
	private static final int FUN_DC600A		= 36;
	private static final int FUN_AC600A		= 37;
	private static final int FUN_DC1000A	= 38;
	private static final int FUN_AC1000A	= 39;
	private static final int FUN_OUTPUT_V 		= 40;
	private static final int FUN_OUTPUT_MV 		= 41;
	private static final int FUN_OUTPUT_MA		= 42;
	private static final int FUN_OUTPUT_MAP		= 43;
	private static final int FUN_INPUT_V 		= 44;
	private static final int FUN_INPUT_MV 		= 45;
	private static final int FUN_INPUT_MA		= 46;
	private static final int FUN_INPUT_MAP		= 47;
	
	// 255: no function.
	private static final int FUN_OFF 		= 254;
	/**
	 * Also marks a button with no command in getButtonTitle. It is the nFunPos fallback when the
	 * segment decoders find no matching function rule.
	 */
	private static final int FUN_NONE 		= 255;	
	
	/**
	 * Bit masks named by byte index and bit number. One bit often has several names because its
	 * meaning depends on the frame layout. In byte 7, the 20-byte decoder reads AUTO, HOLD, ADJ
	 * and BUZ, while the 15-byte decoder reads bit 0 as the P3 decimal-point flag.
	 */
	private static final int BYTE00_BIT0_AC 	= 1;	// 0000 0001
	private static final int BYTE00_BIT1_DC 	= 2;	// 0000 0010
	private static final int BYTE00_BIT2_AUTO	= 4;	// 0000 0100
	private static final int BYTE00_BIT3_RS232	= 8;	// 0000 1000
	
	/**
	 * In the 15-byte layout, bit 0 of byte 1 is the minus sign. The other bits of these bytes feed
	 * the digit patterns instead of being tested by name.
	 */
	private static final int BYTE01_BIT0_NEG 	= 1;	// 0000 0001
	private static final int BYTE01_BIT1_E4 	= 2;	// 0000 0010
	private static final int BYTE01_BIT2_F4 	= 4;	// 0000 0100
	private static final int BYTE01_BIT3_A4 	= 8;	// 0000 1000
	
	private static final int BYTE02_BIT0_D4 	= 1;	// 0000 0001
	private static final int BYTE02_BIT1_C4 	= 2;	// 0000 0010
	private static final int BYTE02_BIT2_G4 	= 4;	// 0000 0100
	private static final int BYTE02_BIT3_B4 	= 8;	// 0000 1000
	
	/**
	 * P1, P2 and P3 are bit 0 of bytes 3, 5 and 7. The 15-byte decoder combines them into the
	 * decimal position kept in nMon[4].
	 */
	private static final int BYTE03_BIT0_P1 	= 1;	// 0000 0001
	private static final int BYTE03_BIT1_E3 	= 2;	// 0000 0010
	private static final int BYTE03_BIT2_F3 	= 4;	// 0000 0100
	private static final int BYTE03_BIT3_A3 	= 8;	// 0000 1000
	
	private static final int BYTE04_BIT0_D3 	= 1;	// 0000 0001
	private static final int BYTE04_BIT1_C3 	= 2;	// 0000 0010
	private static final int BYTE04_BIT2_G3 	= 4;	// 0000 0100
	private static final int BYTE04_BIT3_B3 	= 8;	// 0000 1000
	
	private static final int BYTE05_BIT0_P2 	= 1;	// 0000 0001
	private static final int BYTE05_BIT1_E2 	= 2;	// 0000 0010
	private static final int BYTE05_BIT2_F2 	= 4;	// 0000 0100
	private static final int BYTE05_BIT3_A2 	= 8;	// 0000 1000
	
	private static final int BYTE06_BIT0_D2 	= 1;	// 0000 0001
	private static final int BYTE06_BIT1_C2 	= 2;	// 0000 0010
	private static final int BYTE06_BIT2_G2 	= 4;	// 0000 0100
	private static final int BYTE06_BIT3_B2 	= 8;	// 0000 1000
	
	private static final int BYTE07_BIT0_AUTO 	= 1;		// 0000 0001
	private static final int BYTE07_BIT0_P3 	= 1;		// 0000 0001
	private static final int BYTE07_BIT1_HOLD 	= 2;	// 0000 0010
	private static final int BYTE07_BIT1_E1 	= 2;	// 0000 0010
	private static final int BYTE07_BIT2_ADJ 	= 4;		// 0000 0100
	private static final int BYTE07_BIT2_F1	 	= 4;	// 0000 0100
	private static final int BYTE07_BIT3_A1		= 8;	// 0000 1000
	private static final int BYTE07_BIT3_BUZ	= 8;	// 0000 1000
	/**
	 * Bits 4 to 6 of byte 7 form one max/min mode field in the 20-byte layout. That field is
	 * compared as a whole after masking with 0x70, not bit by bit. Bit 7 is tested on its own for
	 * peak.
	 */
	private static final int BYTE07_BIT4_MAX 	= 0x10;	// 0001 0000
	private static final int BYTE07_BIT5_MIN 	= 0x20;	// 0010 0000
	private static final int BYTE07_BIT6_MAXMIN = 0x40;	// 0100 0000
	private static final int BYTE07_BIT7_PEAK 	= 0x80;	// 1000 0000		
		
	/**
	 * INRUSH and D1 share bit 0 of byte 8; the 20-byte decoder reads it as the inrush flag.
	 */
	private static final int BYTE08_BIT0_INRUSH	= 1;	// 0000 0001
	private static final int BYTE08_BIT0_D1 	= 1;	// 0000 0001
	private static final int BYTE08_BIT1_C1 	= 2;	// 0000 0010
	private static final int BYTE08_BIT2_G1 	= 4;	// 0000 0100
	private static final int BYTE08_BIT3_B1 	= 8;	// 0000 1000
	
	/**
	 * Prefix and mode bits for bytes 9 and 10 of the 15-byte layout. The unit text comes from
	 * combining these with the base-unit bits in bytes 11 to 13.
	 */
	private static final int BYTE09_BIT0_u 		= 1;	// 0000 0001
	private static final int BYTE09_BIT1_n 		= 2;	// 0000 0010
	private static final int BYTE09_BIT2_k 		= 4;	// 0000 0100
	private static final int BYTE09_BIT3_DIODE 	= 8;	// 0000 1000
	
	private static final int BYTE10_BIT0_m 		= 1;	// 0000 0001
	private static final int BYTE10_BIT1_PER 	= 2;	// 0000 0010
	private static final int BYTE10_BIT2_M 		= 4;	// 0000 0100
	private static final int BYTE10_BIT3_CONT 	= 8;	// 0000 1000
	
	/**
	 * Whole-byte function codes in byte 10 of the 20-byte frame, unlike the per-bit masks above
	 * that name the same byte in the 15-byte frame. Each code maps to one strFun text in
	 * decodeDataWith20Byte.
	 */
	private static final int BYTE10_MODE_DCV 		= 0;	// 0000 0000
	private static final int BYTE10_MODE_ACV 		= 1;	// 0000 0001
	private static final int BYTE10_MODE_OMG 		= 2;	// 0000 0010
	private static final int BYTE10_MODE_CONT 		= 3;	// 0000 0011
	private static final int BYTE10_MODE_DIODE 		= 4;	// 0000 0100
	private static final int BYTE10_MODE_CAP 		= 5;	// 0000 0101
	private static final int BYTE10_MODE_DCUA 		= 6;	// 0000 0110
	private static final int BYTE10_MODE_ACUA 		= 7;	// 0000 0111
	private static final int BYTE10_MODE_DCMA 		= 8;	// 0000 1000
	private static final int BYTE10_MODE_ACMA 		= 9;	// 0000 1001
	private static final int BYTE10_MODE_HZ 		= 10;	// 0000 1010
	private static final int BYTE10_MODE_DUTY 		= 11;	// 0000 1011
	private static final int BYTE10_MODE_OC 		= 12;	// 0000 1100
	private static final int BYTE10_MODE_OF 		= 13;	// 0000 1101
	private static final int BYTE10_MODE_NCVD 		= 14;	// 0000 1110
	private static final int BYTE10_MODE_NCCD 		= 15;	// 0000 1111
	private static final int BYTE10_MODE_DC3000A	= 16;	// 0001 0000
	private static final int BYTE10_MODE_AC3000A	= 17;	// 0001 0001
	private static final int BYTE10_MODE_AV_HZ 		= 18;	// 0001 0010
	private static final int BYTE10_MODE_AV_DUTY 	= 19;	// 0001 0011
	private static final int BYTE10_MODE_DC10A 		= 20;	// 0001 0100
	private static final int BYTE10_MODE_AC10A 		= 21;	// 0001 0101
	private static final int BYTE10_MODE_ACUA_HZ 	= 22;	// 0001 0110
	private static final int BYTE10_MODE_ACUA_DUTY 	= 23;	// 0001 0111
	private static final int BYTE10_MODE_ACMA_HZ 	= 24;	// 0001 1000
	private static final int BYTE10_MODE_ACMA_DUTY 	= 25;	// 0001 1001
	private static final int BYTE10_MODE_AC10A_HZ	= 26;	// 0001 1010
	private static final int BYTE10_MODE_AC10A_DUTY	= 27;	// 0001 1011
	private static final int BYTE10_MODE_AC3000A_HZ			= 28;	// 0001 1100
	private static final int BYTE10_MODE_AC3000A_DUTY		= 29;	// 0001 1101
	private static final int BYTE10_MODE_AC600A_HZ			= 30;	// 0001 1110
	private static final int BYTE10_MODE_AC600A_DUTY		= 31;	// 0001 1111
	private static final int BYTE10_MODE_AC1000A_HZ			= 32;	// 0010 0000
	private static final int BYTE10_MODE_AC1000A_DUTY		= 33;	// 0010 0001
	private static final int BYTE10_MODE_NCF				= 34;	// 0010 0010
	private static final int BYTE10_MODE_SPT				= 35;	// 0010 0011
	private static final int BYTE10_MODE_DC600A			= 36;	// 0010 0100
	private static final int BYTE10_MODE_AC600A			= 37;	// 0010 0101
	private static final int BYTE10_MODE_DC1000A			= 38;	// 0010 0110
	private static final int BYTE10_MODE_AC1000A			= 39;	// 0010 0111
	private static final int BYTE10_MODE_OUTPUT_V 			= 40;	// 0010 1000
	private static final int BYTE10_MODE_OUTPUT_MV 			= 41;	// 0010 1001
	private static final int BYTE10_MODE_OUTPUT_MA			= 42;	// 0010 1010
	private static final int BYTE10_MODE_OUTPUT_MAP			= 43;	// 0010 1011
	private static final int BYTE10_MODE_INPUT_V 			= 44;	// 0010 1100
	private static final int BYTE10_MODE_INPUT_MV 			= 45;	// 0010 1101
	private static final int BYTE10_MODE_INPUT_MA			= 46;	// 0010 1110
	private static final int BYTE10_MODE_INPUT_MAP			= 47;	// 0010 1111
	
	/**
	 * Bit masks for byte 11 of the 15-byte layout: farad, ohm, relative adjust and hold.
	 */
	private static final int BYTE11_BIT0_F 		= 1;	// 0000 0001
	private static final int BYTE11_BIT1_OMG 	= 2;	// 0000 0010
	private static final int BYTE11_BIT2_ADJ 	= 4;	// 0000 0100
	private static final int BYTE11_BIT3_HOLD 	= 8;	// 0000 1000
	
	/**
	 * Whole-byte codes for byte 11 of the 20-byte frame, mapped to strDfs. Any other value leaves
	 * strDfs null.
	 */
	private static final int BYTE11_DC 		= 1;	// 0000 0001
	private static final int BYTE11_AC 		= 2;	// 0000 0010
	private static final int BYTE11_CONT 	= 3;	// 0000 0011
	private static final int BYTE11_DIODE	= 4;	// 0000 0100
	private static final int BYTE11_NONE	= 255;	// 1111 1111
	
	/**
	 * Base-unit bits for byte 12 of the 15-byte layout: amps, volts, hertz and battery.
	 */
	private static final int BYTE12_BIT0_A 		= 1;	// 0000 0001
	private static final int BYTE12_BIT1_V 		= 2;	// 0000 0010
	private static final int BYTE12_BIT2_HZ 	= 4;	// 0000 0100
	private static final int BYTE12_BIT3_BAT 	= 8;	// 0000 1000
	
	/**
	 * Whole-byte unit codes in byte 12 of the 20-byte frame. Each code maps to a fixed padded
	 * strUnit text, and any value not listed leaves strUnit null.
	 */
	private static final int BYTE12_UNIT_MV 	= 0;	// 0000 0000
	private static final int BYTE12_UNIT_V 		= 1;	// 0000 0001
	private static final int BYTE12_UNIT_UA 	= 2;	// 0000 0010
	private static final int BYTE12_UNIT_MA	 	= 3;	// 0000 0011
	private static final int BYTE12_UNIT_A 		= 4;	// 0000 0100
	private static final int BYTE12_UNIT_HZ 	= 5;	// 0000 0101
	private static final int BYTE12_UNIT_KHZ 	= 6;	// 0000 0110
	private static final int BYTE12_UNIT_MHZ 	= 7;	// 0000 0111
	private static final int BYTE12_UNIT_PER	= 8;	// 0000 1000	
	private static final int BYTE12_UNIT_OMG	= 9;	// 0000 1001
	private static final int BYTE12_UNIT_KOMG	= 10;	// 0000 1010	
	private static final int BYTE12_UNIT_MOMG	= 11;	// 0000 1011
	private static final int BYTE12_UNIT_NF		= 12;	// 0000 1100
	private static final int BYTE12_UNIT_UF		= 13;	// 0000 1101	
	private static final int BYTE12_UNIT_MF		= 14;	// 0000 1110	
	private static final int BYTE12_UNIT_OC		= 15;	// 0000 1111	
	private static final int BYTE12_UNIT_OF		= 16;	// 0001 0000	
	private static final int BYTE12_UNIT_NCV 	= 17;	// 0001 0001	
	private static final int BYTE12_UNIT_NCC	= 18;	// 0001 0010	
	private static final int BYTE12_UNIT_MAP	= 19;	// 0001 0011	
	
	/**
	 * Byte 13 bits in the 15-byte layout select the degree, hFE and NCV unit texts.
	 */
	private static final int BYTE13_BIT0_OF 	= 1;	// 0000 0001
	private static final int BYTE13_BIT1_OC	 	= 2;	// 0000 0010
	private static final int BYTE13_BIT2_hFE 	= 4;	// 0000 0100
	private static final int BYTE13_BIT3_NCV 	= 8;	// 0000 1000
	
	/**
	 * Byte 14 bits in the 15-byte layout. The decoder masks with 0x0E, so MIN alone, MAX alone, or
	 * MIN, DASH and MAX together select the max/min display.
	 */
	private static final int BYTE14_BIT0_ 		= 1;	// 0000 0001
	private static final int BYTE14_BIT1_MIN 	= 2;	// 0000 0010
	private static final int BYTE14_BIT2_DASH	= 4;	// 0000 0100
	private static final int BYTE14_BIT3_MAX 	= 8;	// 0000 1000
	
	/**
	 * Latest frame passed to decodeProtocolData. The array reference itself is stored, so every
	 * decoder indexes the caller's array, and refilling that buffer changes what this field holds.
	 */
	public int[] byteOriData ;
	
	/**
	 * Model text set by a decoder. When it is non-null, it picks the button layout in
	 * getButtonTitle.
	 */
	public String strProductID ;
	/**
	 * Status texts, null when the flag is off in the current frame because initParameters clears
	 * them before each decode. In the 18-byte layout strInRush carries a battery image name. In
	 * the 12-byte layout strHold holds "tx".
	 */
	public String strAuto ;
	public String strHold ;
	public String strInRush ;
	public String strAdj ;
	public String strMax ;
	public String strMin ;
	public String strPeak ;
	public String strBuz ;
	public String strDfs ;
	/**
	 * Padded unit label such as " V " or "mV ". The segment decoders compare it by identity
	 * against the same literals they assign.
	 */
	public String strUnit ;
	/**
	 * Unit of the frame that last reset the extremes; initParameters does not clear it. A
	 * different unit, or a null one, resets fMax and fMin.
	 */
	public String strUnitOld = null ;
	
	public String strFun ;
	/**
	 * Active function in FUN_ numbering, or FUN_NONE when no rule matched.
	 */
	public int nFunPos ;
	/**
	 * Scaled reading, or one of the VALUE_IS_ sentinels.
	 */
	public float fValue ;
	/**
	 * Range multiplier tied to the decimal position: 1000, 100, 10 or 1 for 0 to 3 digits after
	 * the point. strRange shows it as "x1000" and so on.
	 */
	public float fRange ;
	/**
	 * Running extremes over frames that share a unit. -65535 and 65535 are the starting values
	 * that mean nothing has been recorded yet.
	 */
	public float fMax ;
	public float fMin ;
	public float fMaxRange ;
	/**
	 * Display text for the reading. Numeric readings go through DecimalFormat with the default
	 * locale, so the decimal separator follows that locale.
	 */
	public String strValue ;
	public String strRange ;
	public String strNeg ;
	public String strValueMax ;
	public String strValueMin ;
	/**
	 * Labels and command tags for five buttons, filled by getButtonTitle. FUN_NONE in a tag marks
	 * a button with no command.
	 */
	public String strButtonTitle01 ;
	public String strButtonTitle02 ;
	public String strButtonTitle03 ;
	public String strButtonTitle04 ;
	public String strButtonTitle05 ;
	public int nButtonTag01 ;
	public int nButtonTag02 ;
	public int nButtonTag03 ;
	public int nButtonTag04 ;
	public int nButtonTag05 ;
	
	
	/**
	 * Starts from the cleared defaults of initParameters. Because strUnitOld starts null, the
	 * first frame a decoder handles always resets fMax and fMin before using them.
	 */
	public Meet_iDMMD()
	{
		initParameters();
	}
	
	/**
	 * Entry point for one frame. The size argument, not data.length, chooses the layout: 20, 18,
	 * 15 with a DD EE FF tail, plain 15, or anything else. The tail test comes before the plain
	 * 15-byte branch, so tailed frames never reach the 15-byte segment decoder. The && order reads
	 * data[12] to data[14] only when size is 15.
	 */
	public void decodeProtocolData(int[] data, int size)
	{
		byteOriData = data ;
		
		if(size == 20)
		{
			decodeDataWith20Byte() ;
		}
		else if(size == 18)
		{
			decodeDataWith18Byte() ;
		}
		else if(size == 15 && data[12]==0xDD && data[13]==0xEE && data[14]==0xFF)
		{
			// 15 bytes ending in DD EE FF carry a 12 byte frame
			decodeDataWith12Byte() ;						
		}		
		else if(size == 15)
		{
			decodeDataWith15Byte() ;			
		}
		else
		{
			decodeDataWith16Byte() ;
		}
		
		// Button labels follow the model set by the decoder just run. If it left strProductID
		// null, the labels stay as they were last set.
		if(strProductID != null)
			getButtonTitle(strProductID) ;
	}
	
	/**
	 * The == tests compare references. They match because the decoders assign strProductID from
	 * these same string literals, and Java interns identical literals. Equal text built at run
	 * time would fall through to the blank default.
	 */
	public void getButtonTitle(String name)
	{
		if(name == "MS-W5DMMD20" || name == "MS-W5DMMD21"
				|| name == "MS-W5DMMD22" || name == "MS-W5DMMD23"
				|| name == "MS-W5DMMD24" || name == "MS-W5DMMD31")
		{
			strButtonTitle01 = "Select" ;
			strButtonTitle02 = "Range" ;
			strButtonTitle03 = "Power" ;
			strButtonTitle04 = "Adj.Zero" ;
			strButtonTitle05 = "Hold" ;
			nButtonTag01 = 18 ;
			nButtonTag02 = 16 ;
			nButtonTag03 = 19 ;
			nButtonTag04 = 17 ;
			nButtonTag05 = 20 ;			
		}
		else if(name == "MS-W376DFT")			
		{
			// Same five tags as the first group; only the third and fourth labels differ.
			strButtonTitle01 = "Select" ;
			strButtonTitle02 = "Range" ;
			strButtonTitle03 = "Hz/%" ;
			strButtonTitle04 = "Rel./Tx." ;
			strButtonTitle05 = "Hold" ;
			nButtonTag01 = 18 ;
			nButtonTag02 = 16 ;
			nButtonTag03 = 19 ;
			nButtonTag04 = 17 ;
			nButtonTag05 = 20 ;										
		}
		else if(name == "MS-WFCCS18")
		{
			// Only the second and fourth buttons carry commands here. The others show a blank
			// label with tag FUN_NONE.
			strButtonTitle01 = " " ;
			strButtonTitle02 = "Power" ;
			strButtonTitle03 = " " ;
			strButtonTitle04 = "Hold" ;
			strButtonTitle05 = " " ;							
			nButtonTag01 = FUN_NONE ;
			nButtonTag02 = 18 ;
			nButtonTag03 = FUN_NONE ;
			nButtonTag04 = 17 ;
			nButtonTag05 = FUN_NONE ;								
		}
		else
		{
			// Any other model text gets five blank labels with FUN_NONE tags. This includes the
			// text set by the 15 and 12 byte decoders.
			strButtonTitle01 = " " ;
			strButtonTitle02 = " " ;
			strButtonTitle03 = " " ;
			strButtonTitle04 = " " ;
			strButtonTitle05 = " " ;							
			nButtonTag01 = FUN_NONE ;
			nButtonTag02 = FUN_NONE ;
			nButtonTag03 = FUN_NONE ;
			nButtonTag04 = FUN_NONE ;
			nButtonTag05 = FUN_NONE ;	
			
		}
		
	}
	
	
	/**
	 * Sets the per-frame fields to defaults: status, function, unit, model and reading texts to
	 * null, fValue to 0, fRange to 1000, and buttons to blank with FUN_NONE. It leaves fMax, fMin,
	 * strUnitOld, nFunPos and strRange untouched. That is what lets the extremes carry over
	 * between frames.
	 */
	public void initParameters() 
	{
		fMaxRange = 6.0f ;
        fRange = 1000.0f ;
        
        fValue = 0.0f ;
        
		strAuto = null ;
		strHold = null ;
		strAdj = null ;
		strBuz = null ;
		strMax = null ;
		strMin = null ;
		strPeak = null ;
		strInRush = null ;
		strDfs = null ;
		strFun = null ;
		strUnit = null ;
		strProductID = null ;		
		strValue = null ;
		strValueMax = null ;
		strValueMin = null ;
		strButtonTitle01 = " " ;
		strButtonTitle02 = " " ;
		strButtonTitle03 = " " ;
		strButtonTitle04 = " " ;
		strButtonTitle05 = " " ;	
		nButtonTag01 = FUN_NONE ;
		nButtonTag02 = FUN_NONE ;
		nButtonTag03 = FUN_NONE ;
		nButtonTag04 = FUN_NONE ;
		nButtonTag05 = FUN_NONE ;		
	}
	
	private void decodeDataWith20Byte()
	{
		initParameters() ;		
		
		// Byte 5 selects the model text. A value not listed leaves strProductID null, so
		// getButtonTitle is skipped for this frame.
		switch(byteOriData[5])
		{
		case 0:
			strProductID = "MS-W5DMMD20" ;
			break ;
		case 1:
			strProductID = "MS-W5DMMD21" ;
			break ;
		case 2:
			strProductID = "MS-W5DMMD22" ;
			break ;			
		case 4:
			strProductID = "MS-W5DMMD31" ;
			break ;
		case 27:
			strProductID = "MS-W376DFT" ;
			break ;			
		case 28:
			strProductID = "MS-W5DMMD23" ;
			break ;
		case 29:
			strProductID = "MS-W5DMMD24" ;
			break ;
		case 31:
			strProductID = "MS-WCVmA" ;
			break ;			
		}		
		
		// Assembles bytes 14 to 17 little-endian, with each entry expected in 0 to 255. Shifting
		// byte 17 by 24 puts its top bit into the int sign, so the result is a signed 32-bit
		// value. Example: bytes 0x39, 0x30, 0x00, 0x00 give 0x3039 = 12345.
		int nValue = (byteOriData[17] << 24) + (byteOriData[16] << 16) + (byteOriData[15] << 8) + byteOriData[14] ;
		
		// Three reserved codes stand in for a measurement: two just below the largest int and one
		// just above the smallest. They mean no reading, over-limit and negative over-limit.
		if(nValue == 0x7FFFFFFF) // is N
		{
			// Only the range follows byte 13 here; the text is always four dashes.
			switch(byteOriData[13])
			{
			case 0:
				fRange = 1000.0f ;
				break ;	
			case 1:
				fRange = 100.0f ;
				break ;
			case 2:
				fRange = 10.0f ;				
				break ;
			case 3:
				fRange = 1.0f ;				
				break ;	
			}	

			strValue = "----" ;
			fValue = VALUE_IS_NONE ;
		}
		else if(nValue == 0x7FFFFFFD) // is OL
		{
			// The over-limit text puts its dot where the range implies, from "0L" for no decimals
			// to ".0L" for three.
			switch(byteOriData[13])
			{
			case 0:
				fRange = 1000.0f ;
				strValue = "0L" ;
				break ;	
			case 1:
				fRange = 100.0f ;
				strValue = "0L." ;
				break ;
			case 2:
				fRange = 10.0f ;				
				strValue = "0.L" ;
				break ;
			case 3:
				fRange = 1.0f ;				
				strValue = ".0L" ;
				break ;	
			}		
			
			fValue = VALUE_IS_0L ;
		}		
		else if(nValue == 0x80000003) // is -OL
		{
			// Negative over-limit uses a fixed range of 100 whatever byte 13 says.
			fRange = 100.0f ;
			strValue = "-0L." ;
			fValue = VALUE_IS_0L ;
		}
		else
		{
			// Byte 13 is the number of digits after the point. The value is divided by 10 to that
			// power and formatted with the same number of decimals, which keeps text and number in
			// step. Example: nValue 12345 with byte 13 = 2 gives fValue 123.45, fRange 10 and
			// "123.45". A byte 13 outside 0 to 3 leaves fValue 0 and strValue null.
			switch(byteOriData[13])
			{
			case 0:
				fValue = (float)nValue/1.0f ;
				fRange = 1000.0f ;
				strValue = Integer.toString((int)fValue) ;
				break ;					
			case 1:
				fValue = (float)nValue/10.0f ;
				fRange = 100.0f ;
				DecimalFormat formatValue1 = new DecimalFormat("#0.0");
				strValue = formatValue1.format(fValue) ;
				break ;
			case 2:
				fValue = (float)nValue/100.0f ;
				fRange = 10.0f ;					
				DecimalFormat formatValue2 = new DecimalFormat("#0.00");
				strValue = formatValue2.format(fValue) ;
				break ;
			case 3:
				fValue = (float)nValue/1000.0f ;
				fRange = 1.0f ;					
				DecimalFormat formatValue3 = new DecimalFormat("#0.000");
				strValue = formatValue3.format(fValue) ;
				break ;	
			}		
		}
		
		// Range text is "x" followed by the multiplier, for example "x10".
		strRange = new StringBuffer("x").append(Integer.toString((int)fRange)).toString();
		
		// Bits 0 to 3 of byte 7 each set one independent status text.
		if((byteOriData[7] & BYTE07_BIT0_AUTO) == BYTE07_BIT0_AUTO)
			strAuto = "AUTO" ;
		
		if((byteOriData[7] & BYTE07_BIT1_HOLD) == BYTE07_BIT1_HOLD)
			strHold = "hold" ;
		
		if((byteOriData[7] & BYTE07_BIT2_ADJ) == BYTE07_BIT2_ADJ)
			strAdj = "adj" ;
		
		if((byteOriData[7] & BYTE07_BIT3_BUZ) == BYTE07_BIT3_BUZ)
			strBuz = "audible" ;
		
		// bits 4..6 hold a single max/min mode
		if((byteOriData[7] & 0x70) == BYTE07_BIT4_MAX)
			strMax = "MAX" ;
		else if((byteOriData[7] & 0x70) == BYTE07_BIT5_MIN)
		{
			// The mask keeps other bits of byte 7 out of the comparison, and only the exact values
			// 0x10, 0x20 and 0x40 match. Example: byte 7 = 0x35 masks to 0x30, which sets neither
			// MAX nor MIN.
			strMin = "MIN" ;
		}
		else if((byteOriData[7] & 0x70) == BYTE07_BIT6_MAXMIN)
		{
			strMax = "MAX" ;
			strMin = "MIN" ;
		}
		
		
		// Peak is tested separately from the max/min field.
		if((byteOriData[7] & BYTE07_BIT7_PEAK) == BYTE07_BIT7_PEAK)
			strPeak = "peak" ;
		
		// In this layout bit 0 of byte 8 is the inrush flag.
		if((byteOriData[8] & BYTE08_BIT0_INRUSH) == BYTE08_BIT0_INRUSH)
			strInRush = "inrush" ;
		
		// Byte 10 is copied as the function index because BYTE10_MODE codes and FUN_ indices share
		// one numbering. A value outside 0 to 47 still lands in nFunPos but leaves strFun null.
		nFunPos = byteOriData[10] ;	 
		
		// Maps each mode code to its function text. Modes 12 and 13 give "OC" and "OF", the same
		// texts the segment decoders use for temperature.
		if(byteOriData[10] == BYTE10_MODE_DCV)		
			strFun = "DCV" ;
		else if(byteOriData[10] == BYTE10_MODE_ACV)
			strFun = "ACV" ;
		else if(byteOriData[10] == BYTE10_MODE_OMG)
			strFun = "OHM" ;
		else if(byteOriData[10] == BYTE10_MODE_CONT)
			strFun = "CONT" ;		
		else if(byteOriData[10] == BYTE10_MODE_DIODE)
			strFun = "DIODE" ;
		else if(byteOriData[10] == BYTE10_MODE_CAP)
			strFun = "CAP" ;
		else if(byteOriData[10] == BYTE10_MODE_DCUA)
			strFun = "DCUA" ;
		else if(byteOriData[10] == BYTE10_MODE_ACUA)
			strFun = "ACUA" ;
		else if(byteOriData[10] == BYTE10_MODE_DCMA)
			strFun = "DCMA" ;
		else if(byteOriData[10] == BYTE10_MODE_ACMA)
			strFun = "ACMA" ;
		else if(byteOriData[10] == BYTE10_MODE_HZ)
			strFun = "HZ" ;
		else if(byteOriData[10] == BYTE10_MODE_DUTY)
			strFun = "DUTY" ;
		else if(byteOriData[10] == BYTE10_MODE_OC)
		{
			strFun = "OC" ;
		}
		else if(byteOriData[10] == BYTE10_MODE_OF)
			strFun = "OF" ;
		else if(byteOriData[10] == BYTE10_MODE_NCVD)
		{
			strFun = "NCVD" ;
		}
		else if(byteOriData[10] == BYTE10_MODE_NCCD)
			strFun = "NCCD" ;
		else if(byteOriData[10] == BYTE10_MODE_DC3000A)
			strFun = "DC3000A" ;
		else if(byteOriData[10] == BYTE10_MODE_AC3000A)
			strFun = "AC3000A" ;
		else if(byteOriData[10] == BYTE10_MODE_AV_HZ)
			strFun = "AV_HZ" ;
		else if(byteOriData[10] == BYTE10_MODE_AV_DUTY)
			strFun = "AV_DUTY" ;
		else if(byteOriData[10] == BYTE10_MODE_DC10A)
			strFun = "DC10A" ;		
		else if(byteOriData[10] == BYTE10_MODE_AC10A)
			strFun = "AC10A" ;
		else if(byteOriData[10] == BYTE10_MODE_ACUA_HZ)
			strFun = "ACUA_HZ" ;
		else if(byteOriData[10] == BYTE10_MODE_ACUA_DUTY)
			strFun = "ACUA_DUTY" ;
		else if(byteOriData[10] == BYTE10_MODE_ACMA_HZ)
			strFun = "ACMA_HZ" ;
		else if(byteOriData[10] == BYTE10_MODE_ACMA_DUTY)
			strFun = "ACMA_DUTY" ;		
		else if(byteOriData[10] == BYTE10_MODE_AC10A_HZ)
			strFun = "AC10A_HZ" ;
		else if(byteOriData[10] == BYTE10_MODE_AC10A_DUTY)
			strFun = "AC10A_DUTY" ;
		else if(byteOriData[10] == BYTE10_MODE_AC3000A_HZ)
			strFun = "AC3000A_HZ" ;
		else if(byteOriData[10] == BYTE10_MODE_AC3000A_DUTY)
			strFun = "AC3000A_DUTY" ;		
		else if(byteOriData[10] == BYTE10_MODE_AC600A_HZ)
			strFun = "AC600A_HZ" ;
		else if(byteOriData[10] == BYTE10_MODE_AC600A_DUTY)
			strFun = "AC600A_DUTY" ;
		else if(byteOriData[10] == BYTE10_MODE_AC1000A_HZ)
			strFun = "AC1000A_HZ" ;
		else if(byteOriData[10] == BYTE10_MODE_AC1000A_DUTY)
			strFun = "AC1000A_DUTY" ;		
		else if(byteOriData[10] == BYTE10_MODE_NCF)
			strFun = "NCF" ;
		else if(byteOriData[10] == BYTE10_MODE_SPT)
			strFun = "SPT" ;
		else if(byteOriData[10] == BYTE10_MODE_DC600A)
			strFun = "DC600A" ;
		else if(byteOriData[10] == BYTE10_MODE_AC600A)
			strFun = "AC600A" ;		
		else if(byteOriData[10] == BYTE10_MODE_DC1000A)
			strFun = "DC1000A" ;
		else if(byteOriData[10] == BYTE10_MODE_AC1000A)
			strFun = "AC1000A" ;
		else if(byteOriData[10] == BYTE10_MODE_OUTPUT_V)
			strFun = "OUTPUT_V" ;
		else if(byteOriData[10] == BYTE10_MODE_OUTPUT_MV)
			strFun = "OUTPUT_MV" ;		
		else if(byteOriData[10] == BYTE10_MODE_OUTPUT_MA)
			strFun = "OUTPUT_MA" ;
		else if(byteOriData[10] == BYTE10_MODE_OUTPUT_MAP)
			strFun = "OUTPUT_MA%" ;
		else if(byteOriData[10] == BYTE10_MODE_INPUT_V)
			strFun = "INPUT_V" ;
		else if(byteOriData[10] == BYTE10_MODE_INPUT_MV)
			strFun = "INPUT_MV" ;		
		else if(byteOriData[10] == BYTE10_MODE_INPUT_MA)
			strFun = "INPUT_MA" ;
		else if(byteOriData[10] == BYTE10_MODE_INPUT_MAP)
			strFun = "INPUT_MA%" ;
		
		
		//11 dfs
		if(byteOriData[11] == BYTE11_DC)
		{
			strDfs = "dc" ;
		}
		else if(byteOriData[11] == BYTE11_AC)
		{			
			strDfs = "ac" ;
		}
		else if(byteOriData[11] == BYTE11_CONT)
		{
			strDfs = "cont" ;
		}
		else if(byteOriData[11] == BYTE11_DIODE)
		{
			strDfs = "diode" ;
		}
		
		//12 unit
		if(byteOriData[12] == BYTE12_UNIT_MV)		
			strUnit = "mV " ;
		else if(byteOriData[12] == BYTE12_UNIT_V)		
			strUnit = " V " ;		
		else if(byteOriData[12] == BYTE12_UNIT_UA)
			strUnit = "\u03BCA " ; 
		else if(byteOriData[12] == BYTE12_UNIT_MA)
			strUnit = "mA " ;
		else if(byteOriData[12] == BYTE12_UNIT_A)
			strUnit = " A " ;
		else if(byteOriData[12] == BYTE12_UNIT_HZ)
			strUnit = " Hz" ;
		else if(byteOriData[12] == BYTE12_UNIT_KHZ)
			strUnit = "kHz" ;
		else if(byteOriData[12] == BYTE12_UNIT_MHZ)
			strUnit = "MHz" ;
		else if(byteOriData[12] == BYTE12_UNIT_PER)
			strUnit = " % " ;
		else if(byteOriData[12] == BYTE12_UNIT_OMG)
			strUnit = " \u03A9 " ; // Ohm
		else if(byteOriData[12] == BYTE12_UNIT_KOMG)
			strUnit = "k\u03A9 " ;
		else if(byteOriData[12] == BYTE12_UNIT_MOMG)
			strUnit = "M\u03A9 " ;
		else if(byteOriData[12] == BYTE12_UNIT_NF)
			strUnit = "nF " ;
		else if(byteOriData[12] == BYTE12_UNIT_UF)
			strUnit = "\u03bcF " ;
		else if(byteOriData[12] == BYTE12_UNIT_MF)
			strUnit = "mF " ;
		else if(byteOriData[12] == BYTE12_UNIT_OC)
			strUnit = "\u00B0C " ;
		else if(byteOriData[12] == BYTE12_UNIT_OF)
			strUnit = "\u00B0F " ;
		else if(byteOriData[12] == BYTE12_UNIT_NCV)
			strUnit = "NCVD" ;
		else if(byteOriData[12] == BYTE12_UNIT_NCC)
			strUnit = "NCCD" ;
		else if(byteOriData[12] == BYTE12_UNIT_MAP)
			strUnit = "mA%" ;	
		

		// SPT replaces whatever unit byte 12 gave. The == test matches because strFun was assigned
		// the same "SPT" literal in the chain above.
		if(strFun == "SPT")
			strUnit = "SPT" ;	
		
		
		// A changed unit, or a missing unit on either side, sets the extremes back to their
		// starting values. Because strUnitOld starts null, the first frame always takes this path.
		if(strUnitOld==null || strUnit==null || !strUnit.equalsIgnoreCase(strUnitOld))
		{
			strUnitOld = strUnit ;
			fMax = -65535 ;
			fMin = 65535 ;
		}	
		
		// Sentinel readings are skipped, so over-limit and blank displays never enter the
		// extremes; fMin and fMax then widen to include the reading. Example: readings 1.20 and
		// then 0.95 in the same unit leave fMin 0.95 and fMax 1.20.
		if(fValue!=VALUE_IS_0L &&
			fValue!=VALUE_IS_NONE &&
			fValue!=VALUE_IS_EF &&
			fValue!=VALUE_IS_ERR)
		{
			if(fValue < fMin)
				fMin = fValue ;
			
			if(fValue > fMax)
				fMax = fValue ;		
	
			// The extremes are reformatted every frame using this frame's byte 13. After a range
			// change without a unit change, the earlier extremes appear with the new number of
			// decimals.
			if(fMax != -65535)
			{
				if(byteOriData[13] == 0)
					strValueMax = Integer.toString((int)fMax) ;
				else if(byteOriData[13] == 1)
				{
					DecimalFormat formatValueMax1 = new DecimalFormat("#0.0");
					strValueMax = formatValueMax1.format(fMax) ;
				}
				else if(byteOriData[13] == 2)
				{
					DecimalFormat formatValueMax2 = new DecimalFormat("#0.00");
					strValueMax = formatValueMax2.format(fMax) ;
				}
				else if(byteOriData[13] == 3)
				{
					DecimalFormat formatValueMax3 = new DecimalFormat("#0.000");
					strValueMax = formatValueMax3.format(fMax) ;
				}			
			}	
			
			// Same formatting for the minimum. The 65535 test skips it while no reading has been
			// recorded.
			if(fMin != 65535)
			{
				if(byteOriData[13] == 0)
					strValueMin = Integer.toString((int)fMin) ;
				else if(byteOriData[13] == 1)
				{
					DecimalFormat formatValueMin1 = new DecimalFormat("#0.0");
					strValueMin = formatValueMin1.format(fMin) ;
				}
				else if(byteOriData[13] == 2)
				{
					DecimalFormat formatValueMin2 = new DecimalFormat("#0.00");
					strValueMin = formatValueMin2.format(fMin) ;
				}
				else if(byteOriData[13] == 3)
				{
					DecimalFormat formatValueMin3 = new DecimalFormat("#0.000");
					strValueMin = formatValueMin3.format(fMin) ;
				}			
			}			
		}
		
	}
	
	/**
	 * ASCII-digit layout. Bytes 10 to 14 are five digit characters, byte 15 is the decimal
	 * position, byte 5 a battery level, and bytes 7 and 8 hold status bits. Byte 5 maps to
	 * strInRush: 0 gives null, 1 to 20 img_bat00, 21 to 40 img_bat01, 41 to 50 img_bat02, and
	 * above that img_bat03. The function text is fixed and nFunPos is always FUN_NONE.
	 */
	private void decodeDataWith18Byte()
	{
		
		initParameters() ;		
		
		// Model text is set only when bytes 3 and 4 are exactly 0x10 and 0x00. Otherwise
		// strProductID stays null and the button layout is not updated.
		if(byteOriData[3] == 0x10 && byteOriData[4] == 0)
			strProductID = "MS-WFCCS18" ;
		
		// Validity test: bytes 10 to 14 must each be a character '0' to '9', and byte 15 must be 0
		// to 4. Any failure leads to the over-limit or no-reading branch.
		if(byteOriData[10]<0x30 || 
			byteOriData[10]>0x39 || byteOriData[11]<0x30 || byteOriData[11]>0x39 ||
			byteOriData[12]<0x30 || byteOriData[12]>0x39 || byteOriData[13]<0x30 ||
			byteOriData[13]>0x39 || byteOriData[14]<0x30 || byteOriData[14]>0x39 ||
			byteOriData[15]<0x0 || byteOriData[15]>0x4)
		{
			// The exact five-byte pattern checked here marks over-limit. The range and the dotted
			// text follow byte 15 as in the other decoders.
			if(byteOriData[10] == 0x30 &&
					byteOriData[11] == 0x3A &&
					byteOriData[12] == 0x30 &&
					byteOriData[13] == 0x3B &&
					byteOriData[14] == 0x3A)
			{
				switch(byteOriData[15])
				{
				case 0:
					fRange = 1000.0f ;
					strValue = "0L" ;
					break ;	
				case 1:
					fRange = 100.0f ;
					strValue = "0L." ;
					break ;
				case 2:
					fRange = 10.0f ;				
					strValue = "0.L" ;
					break ;
				case 3:
					fRange = 1.0f ;				
					strValue = ".0L" ;
					break ;	
				}
				
				fValue = VALUE_IS_0L ;
			}
			else
			{
				// Any other invalid frame is shown as no reading, with the range still taken from
				// byte 15.
				switch(byteOriData[15])
				{
				case 0:
					fRange = 1000.0f ;
					break ;	
				case 1:
					fRange = 100.0f ;
					break ;
				case 2:
					fRange = 10.0f ;				
					break ;
				case 3:
					fRange = 1.0f ;				
					break ;	
				}
				
				strValue = "--.-" ;
				fValue = VALUE_IS_NONE ;
			}
		}
		else
		{
			// Five ASCII digits weighted from 10000 down to 1. Example: "12345" (0x31 to 0x35)
			// with byte 15 = 3 gives nValue 12345, fValue 12.345, fRange 1 and "12.345".
			int nValue = (byteOriData[10]-0x30)*10000 + (byteOriData[11]-0x30)*1000 +
					(byteOriData[12]-0x30)*100 + (byteOriData[13]-0x30)*10 + (byteOriData[14]-0x30)*1 ;
			
			switch(byteOriData[15])
			{
			case 0:
				fValue = (float)nValue/1.0f ;
				fRange = 1000.0f ;
				strValue = Integer.toString((int)fValue) ;
				break ;					
			case 1:
				fValue = (float)nValue/10.0f ;
				fRange = 100.0f ;
				DecimalFormat formatValue1 = new DecimalFormat("#0.0");
				strValue = formatValue1.format(fValue) ;
				break ;
			case 2:
				fValue = (float)nValue/100.0f ;
				fRange = 10.0f ;					
				DecimalFormat formatValue2 = new DecimalFormat("#0.00");
				strValue = formatValue2.format(fValue) ;
				break ;
			case 3:
				fValue = (float)nValue/1000.0f ;
				fRange = 1.0f ;					
				DecimalFormat formatValue3 = new DecimalFormat("#0.000");
				strValue = formatValue3.format(fValue) ;
				break ;	
			}
		}
		
		// Range text is "x" followed by the multiplier.
		strRange = new StringBuffer("x").append(Integer.toString((int)fRange)).toString();
		
		
		
		//strInRush
		if(byteOriData[5]==0)	// unknown battery
			strInRush = null;
		else if(byteOriData[5]<=20)	// low battery
			strInRush = "img_bat00";
		else if(byteOriData[5]<=40)
			strInRush = "img_bat01";
		else if(byteOriData[5]<=50)
			strInRush = "img_bat02";
		else   // almost full battery
			strInRush = "img_bat03";
		
		
		// Here bit 0 of byte 8 is hold, not inrush; strInRush was already used for the battery
		// image name just above.
		if((byteOriData[8] & 0x01) == 0x01)
			strHold = "hold" ;
		
		// Bit 4 of byte 7 puts "audible" into strDfs, the field the other layouts use for dc or
		// ac.
		if((byteOriData[7] & 0x10) == 0x10)		
			strDfs = "audible" ;

		// Bit 7 of byte 8 sets an unpadded "A". Without it strUnit stays null, and the unit check
		// below then resets the extremes on every frame.
		if((byteOriData[8] & 0x80) == 0x80)
			strUnit = "A" ;
			

		// The function text and AUTO are fixed for this layout, whatever the frame contains.
		strFun = "AC3000A" ;

		strAuto = "AUTO" ;
		
		nFunPos = FUN_NONE ;
		
		// A null strUnitOld passed to equalsIgnoreCase returns false, so the first frame with a
		// unit still resets the extremes.
		if(strUnit==null || !strUnit.equalsIgnoreCase(strUnitOld))
		{
			strUnitOld = strUnit ;
			fMax = -65535 ;
			fMin = 65535 ;
		}	
		
		// Same sentinel filter and extreme update as the 20-byte decoder, with byte 15 as the
		// decimal position.
		if(fValue!=VALUE_IS_0L &&
			fValue!=VALUE_IS_NONE &&
			fValue!=VALUE_IS_EF &&
			fValue!=VALUE_IS_ERR)
		{
			if(fValue < fMin)
				fMin = fValue ;
			
			if(fValue > fMax)
				fMax = fValue ;		
	
			if(fMax != -65535)
			{
				if(byteOriData[15] == 0)
					strValueMax = Integer.toString((int)fMax) ;
				else if(byteOriData[15] == 1)
				{
					DecimalFormat formatValueMax1 = new DecimalFormat("#0.0");
					strValueMax = formatValueMax1.format(fMax) ;
				}
				else if(byteOriData[15] == 2)
				{
					DecimalFormat formatValueMax2 = new DecimalFormat("#0.00");
					strValueMax = formatValueMax2.format(fMax) ;
				}
				else if(byteOriData[15] == 3)
				{
					DecimalFormat formatValueMax3 = new DecimalFormat("#0.000");
					strValueMax = formatValueMax3.format(fMax) ;
				}			
			}			
			
			if(fMin != 65535)
			{
				if(byteOriData[15] == 0)
					strValueMin = Integer.toString((int)fMin) ;
				else if(byteOriData[15] == 1)
				{
					DecimalFormat formatValueMin1 = new DecimalFormat("#0.0");
					strValueMin = formatValueMin1.format(fMin) ;
				}
				else if(byteOriData[15] == 2)
				{
					DecimalFormat formatValueMin2 = new DecimalFormat("#0.00");
					strValueMin = formatValueMin2.format(fMin) ;
				}
				else if(byteOriData[15] == 3)
				{
					DecimalFormat formatValueMin3 = new DecimalFormat("#0.000");
					strValueMin = formatValueMin3.format(fMin) ;
				}			
			}
		}	
		
	}
	
	private void decodeDataWith16Byte()
	{
	
	}
	
	/**
	 * Segment layout. Pairs of bytes carry raw segment bits for four digit positions, and other
	 * bits of bytes 0 and 9 to 14 are indicators. Digits are matched to characters and a decimal
	 * position is taken from three point bits. The reading, unit and function are then rebuilt
	 * from these pieces, with unit and function inferred from indicator combinations rather than
	 * read as codes.
	 */
	private void decodeDataWith15Byte()
	{		
		initParameters() ;
		
		strProductID = "Meet Meter" ;

		// nMon[0] to nMon[3] hold one character per digit position, and nMon[4] holds the decimal
		// position. An entry left at the Java default of 0 means a blank or unrecognised digit,
		// which the blank and dash patterns below rely on.
		int[] nMon = new int[5] ;

		// decode the seven-segment patterns into ASCII characters
		if(((byteOriData[1] & 0x0E)<<4) + (byteOriData[2]&0x0F) == 235)
			nMon[0] = 0x30 ;
		else if(((byteOriData[1] & 0x0E)<<4) + (byteOriData[2]&0x0F) == 10)
			nMon[0] = 0x31 ;
		else if(((byteOriData[1] & 0x0E)<<4) + (byteOriData[2]&0x0F) == 173)
			nMon[0] = 0x32 ;
		else if(((byteOriData[1] & 0x0E)<<4) + (byteOriData[2]&0x0F) == 143)
			nMon[0] = 0x33 ;
		else if(((byteOriData[1] & 0x0E)<<4) + (byteOriData[2]&0x0F) == 78)
			nMon[0] = 0x34 ;
		else if(((byteOriData[1] & 0x0E)<<4) + (byteOriData[2]&0x0F) == 199)
			nMon[0] = 0x35 ;
		else if(((byteOriData[1] & 0x0E)<<4) + (byteOriData[2]&0x0F) == 231)
			nMon[0] = 0x36 ;
		else if(((byteOriData[1] & 0x0E)<<4) + (byteOriData[2]&0x0F) == 138)
			nMon[0] = 0x37 ;		
		else if(((byteOriData[1] & 0x0E)<<4) + (byteOriData[2]&0x0F) == 239)
			nMon[0] = 0x38 ;
		else if(((byteOriData[1] & 0x0E)<<4) + (byteOriData[2]&0x0F) == 207)
			nMon[0] = 0x39 ;
		else if(((byteOriData[1] & 0x0E)<<4) + (byteOriData[2]&0x0F) == 0x04)
			nMon[0] = 0x2D ;			
		

		// Each key is bits 1 to 3 of the odd byte shifted up by 4, plus the low nibble of the next
		// byte. Example: bytes 3 and 4 of 0x0E and 0x0B give 0xE0 + 0x0B = 0xEB = 235, the pattern
		// matched to 0x30. This position also recognises the E pattern.
		if(((byteOriData[3] & 0x0E)<<4) + (byteOriData[4]&0x0F) == 235)
			nMon[1] = 0x30 ;
		else if(((byteOriData[3] & 0x0E)<<4) + (byteOriData[4]&0x0F) == 10)
			nMon[1] = 0x31 ;
		else if(((byteOriData[3] & 0x0E)<<4) + (byteOriData[4]&0x0F) == 173)
			nMon[1] = 0x32 ;
		else if(((byteOriData[3] & 0x0E)<<4) + (byteOriData[4]&0x0F) == 143)
			nMon[1] = 0x33 ;
		else if(((byteOriData[3] & 0x0E)<<4) + (byteOriData[4]&0x0F) == 78)
			nMon[1] = 0x34 ;
		else if(((byteOriData[3] & 0x0E)<<4) + (byteOriData[4]&0x0F) == 199)
			nMon[1] = 0x35 ;
		else if(((byteOriData[3] & 0x0E)<<4) + (byteOriData[4]&0x0F) == 231)
			nMon[1] = 0x36 ;
		else if(((byteOriData[3] & 0x0E)<<4) + (byteOriData[4]&0x0F) == 138)
			nMon[1] = 0x37 ;		
		else if(((byteOriData[3] & 0x0E)<<4) + (byteOriData[4]&0x0F) == 239)
			nMon[1] = 0x38 ;
		else if(((byteOriData[3] & 0x0E)<<4) + (byteOriData[4]&0x0F) == 207)
			nMon[1] = 0x39 ;
		else if(((byteOriData[3] & 0x0E)<<4) + (byteOriData[4]&0x0F) == 0x04)
			nMon[1] = 0x2D ;	
		else if(((byteOriData[3] & 0x0E)<<4) + (byteOriData[4]&0x0F) == 0xE5)
			nMon[1] = 0x45 ;	// E
			
			
		// The third position also accepts the L and F patterns used by the over-limit and EF
		// displays.
		if(((byteOriData[5] & 0x0E)<<4) + (byteOriData[6]&0x0F) == 235)
			nMon[2] = 0x30 ;
		else if(((byteOriData[5] & 0x0E)<<4) + (byteOriData[6]&0x0F) == 10)
			nMon[2] = 0x31 ;
		else if(((byteOriData[5] & 0x0E)<<4) + (byteOriData[6]&0x0F) == 173)
			nMon[2] = 0x32 ;
		else if(((byteOriData[5] & 0x0E)<<4) + (byteOriData[6]&0x0F) == 143)
			nMon[2] = 0x33 ;
		else if(((byteOriData[5] & 0x0E)<<4) + (byteOriData[6]&0x0F) == 78)
			nMon[2] = 0x34 ;
		else if(((byteOriData[5] & 0x0E)<<4) + (byteOriData[6]&0x0F) == 199)
			nMon[2] = 0x35 ;
		else if(((byteOriData[5] & 0x0E)<<4) + (byteOriData[6]&0x0F) == 231)
			nMon[2] = 0x36 ;
		else if(((byteOriData[5] & 0x0E)<<4) + (byteOriData[6]&0x0F) == 138)
			nMon[2] = 0x37 ;		
		else if(((byteOriData[5] & 0x0E)<<4) + (byteOriData[6]&0x0F) == 239)
			nMon[2] = 0x38 ;
		else if(((byteOriData[5] & 0x0E)<<4) + (byteOriData[6]&0x0F) == 207)
			nMon[2] = 0x39 ;
		else if(((byteOriData[5] & 0x0E)<<4) + (byteOriData[6]&0x0F) == 0x04)
			nMon[2] = 0x2D ;	
		else if(((byteOriData[5] & 0x0E)<<4) + (byteOriData[6]&0x0F) == 0x61)
			nMon[2] = 0x4C ;	// L
		else if(((byteOriData[5] & 0x0E)<<4) + (byteOriData[6]&0x0F) == 0xE4)
			nMon[2] = 0x46 ;	//F	
	
		
		// The fourth position recognises digits and the dash only.
		if(((byteOriData[7] & 0x0E)<<4) + (byteOriData[8]&0x0F) == 235)
			nMon[3] = 0x30 ;
		else if(((byteOriData[7] & 0x0E)<<4) + (byteOriData[8]&0x0F) == 10)
			nMon[3] = 0x31 ;
		else if(((byteOriData[7] & 0x0E)<<4) + (byteOriData[8]&0x0F) == 173)
			nMon[3] = 0x32 ;
		else if(((byteOriData[7] & 0x0E)<<4) + (byteOriData[8]&0x0F) == 143)
			nMon[3] = 0x33 ;
		else if(((byteOriData[7] & 0x0E)<<4) + (byteOriData[8]&0x0F) == 78)
			nMon[3] = 0x34 ;
		else if(((byteOriData[7] & 0x0E)<<4) + (byteOriData[8]&0x0F) == 199)
			nMon[3] = 0x35 ;
		else if(((byteOriData[7] & 0x0E)<<4) + (byteOriData[8]&0x0F) == 231)
			nMon[3] = 0x36 ;
		else if(((byteOriData[7] & 0x0E)<<4) + (byteOriData[8]&0x0F) == 138)
			nMon[3] = 0x37 ;		
		else if(((byteOriData[7] & 0x0E)<<4) + (byteOriData[8]&0x0F) == 239)
			nMon[3] = 0x38 ;
		else if(((byteOriData[7] & 0x0E)<<4) + (byteOriData[8]&0x0F) == 207)
			nMon[3] = 0x39 ;
		else if(((byteOriData[7] & 0x0E)<<4) + (byteOriData[8]&0x0F) == 0x04)
			nMon[3] = 0x2D ;			
		
		
		// Decimal position from the point bits: none set gives 0, P3 alone 1, P2 alone 2, P1 alone
		// 3. Any other mix matches no branch, and nMon[4] stays 0.
		if((byteOriData[3] & 0x01)==0 && (byteOriData[5] & 0x01)==0 && (byteOriData[7] & 0x01)==0)
			nMon[4] = 0 ;
		else if((byteOriData[3] & 0x01)==0 && (byteOriData[5] & 0x01)==0 && (byteOriData[7] & 0x01)==BYTE07_BIT0_P3)
			nMon[4] = 1 ;
		else if((byteOriData[3] & 0x01)==0 && (byteOriData[5] & 0x01)==BYTE05_BIT0_P2 && (byteOriData[7] & 0x01)==0)
			nMon[4] = 2 ;
		else if((byteOriData[3] & 0x01)==BYTE03_BIT0_P1 && (byteOriData[5] & 0x01)==0 && (byteOriData[7] & 0x01)==0)
			nMon[4] = 3 ;
			
		// Decimal position 0 to 3 maps to range 1000, 100, 10 or 1.
		switch(nMon[4])
		{
		case 0:
			fRange = 1000.0f ;
			break ;
		case 1:
			fRange = 100.0f ;
			break ;
		case 2:
			fRange = 10.0f ;				
			break ;
		case 3:
			fRange = 1.0f ;				
			break ;	
		}
		
		strRange = new StringBuffer("x").append(Integer.toString((int)fRange)).toString();
		
		// A numeric reading needs all four positions to be digits; byte 1 bit 0 then negates it.
		// Example: digits 1, 2, 3, 4 with only P2 set give nValue 1234 and fValue 12.34, or -12.34
		// with the sign bit set.
		if(nMon[0]>=0x30 && nMon[0]<=0x39 && nMon[1]>=0x30 && nMon[1]<=0x39 && nMon[2]>=0x30 && nMon[2]<=0x39 && nMon[3]>=0x30 && nMon[3]<=0x39)
		{
			int nValue = (nMon[0]-0x30)*1000 + (nMon[1]-0x30)*100 + (nMon[2]-0x30)*10 + (nMon[3]-0x30)*1 ;
			
			if((byteOriData[1] & 0x01)==BYTE01_BIT0_NEG)
				nValue = 0-nValue ;
			
			switch(nMon[4])
			{
			case 0:
				fValue = (float)nValue/1.0f ;
				strValue = Integer.toString((int)fValue) ;
				break ;
			case 1:
				fValue = (float)nValue/10.0f ;
				DecimalFormat formatValue1 = new DecimalFormat("#0.0");
				strValue = formatValue1.format(fValue) ;
				break ;
			case 2:
				fValue = (float)nValue/100.0f ;				
				DecimalFormat formatValue2 = new DecimalFormat("#0.00");
				strValue = formatValue2.format(fValue) ;
				break ;
			case 3:
				fValue = (float)nValue/1000.0f ;				
				DecimalFormat formatValue3 = new DecimalFormat("#0.000");
				strValue = formatValue3.format(fValue) ;
				break ;	
			}						
		}
		else if(nMon[0]==0 && nMon[1]==0x30 && nMon[2]==0x4C && nMon[3]==0)
		{
			// Blank, 0, L, blank is over-limit, with the dot in the text placed by the decimal
			// position.
			switch(nMon[4])
			{
			case 0:				
				strValue = "0L" ;
				break ;
			case 1:				
				strValue = "0L." ;
				break ;
			case 2:			
				strValue = "0.L" ;
				break ;
			case 3:				
				strValue = ".0L" ;
				break ;	
			}		
			
			fValue = VALUE_IS_0L ;
		}
		else if(nMon[0]==0 && nMon[1]==0 && nMon[2]==0 && nMon[3]==0)
		{
			// Four blank positions mean no reading; the text shows only the dot, placed by the
			// decimal position.
			fValue = VALUE_IS_NONE ;			
			switch(nMon[4])
			{
			case 0:				
				strValue = "   . " ;
				break ;
			case 1:				
				strValue = "  .  " ;
				break ;
			case 2:			
				strValue = " .   " ;
				break ;
			case 3:				
				strValue = "    " ;
				break ;	
			}	
		}
		else if(nMon[0]==0x2D && nMon[1]==0x2D && nMon[2]==0x2D && nMon[3]==0x2D)
		{
			// Dash runs of four down to one, right-aligned behind blanks, are all no-reading
			// displays with matching text.
			fValue = VALUE_IS_NONE ;
			strValue = "----" ;
		}
		else if(nMon[0]==0 && nMon[1]==0x2D && nMon[2]==0x2D && nMon[3]==0x2D)
		{
			fValue = VALUE_IS_NONE ;
			strValue = " ---" ;
		}
		else if(nMon[0]==0 && nMon[1]==0 && nMon[2]==0x2D && nMon[3]==0x2D)
		{
			fValue = VALUE_IS_NONE ;
			strValue = "  --" ;
		}
		else if(nMon[0]==0 && nMon[1]==0 && nMon[2]==0 && nMon[3]==0x2D)
		{
			fValue = VALUE_IS_NONE ;
			strValue = "   -" ;
		}	
		else if(nMon[0]==0 && nMon[1]==0x45 && nMon[2]==0x46 && nMon[3]==0)
		{
			// Blank, E, F, blank is the EF display. Any other mix of characters is reported as an
			// error reading.
			fValue = VALUE_IS_EF ;
			strValue = " EF " ;
		}			
		else
		{
			fValue = VALUE_IS_ERR ;
			strValue = " ER " ;
		}		
		
		// Indicators: byte 0 bit 2 is auto, and byte 11 bits 3 and 2 are hold and adjust.
		if((byteOriData[0] & 0x04)==BYTE00_BIT2_AUTO)
			strAuto = "AUTO" ;
		
		if((byteOriData[11] & 0x08)==BYTE11_BIT3_HOLD)
			strHold = "hold" ;
		
		if((byteOriData[11] & 0x04)==BYTE11_BIT2_ADJ)
			strAdj = "adj" ;
		
		// Byte 14 masked with 0x0E: 0x08 alone gives MAX, 0x0E both, 0x02 alone MIN. Any other
		// combination sets neither.
		if((byteOriData[14] & 0x0E)==BYTE14_BIT3_MAX)
		{
			strMax = "MAX" ;
		}
		else if((byteOriData[14] & 0x0E)==0x0E)
		{
			strMax = "MAX" ;
			strMin = "MIN" ;
		}
		else if((byteOriData[14] & 0x0E)==BYTE14_BIT1_MIN)
		{
			strMin = "MIN" ;
		}	
		
		
		// The low two bits of byte 0 give dc (0x02) or ac (0x01). Continuity, then diode, replace
		// that text when set, and continuity wins if both are set.
		if((byteOriData[0] & 0x03)==BYTE00_BIT1_DC)
		{
			strDfs = "dc" ;
		}
		else if((byteOriData[0] & 0x03)==BYTE00_BIT0_AC)
		{			
			strDfs = "ac" ;
		}
		
		if((byteOriData[10] & 0x08)==BYTE10_BIT3_CONT)
			strDfs = "cont" ;
		else if((byteOriData[9] & 0x08)==BYTE09_BIT3_DIODE)
			strDfs = "diode" ;
		
		
		// The unit tests run in sequence and each later match overwrites strUnit, so the order
		// sets precedence: volts, current, hertz, percent, ohms, farads, temperature, NCV, then
		// hFE last. Example: byte 10 bit 0 together with byte 12 bit 1 gives "mV ".
		if((byteOriData[10] & 0x01)==BYTE10_BIT0_m&&(byteOriData[12] & 0x02)==BYTE12_BIT1_V)
			strUnit = "mV " ;
		else if((byteOriData[10] & 0x01)==0x00&&(byteOriData[12] & 0x02)==BYTE12_BIT1_V)
			strUnit = " V " ;
		
		// Current needs exactly one prefix state: micro alone, milli alone, or neither for plain
		// amps.
		if((byteOriData[9] & 0x01)==BYTE09_BIT0_u&&(byteOriData[10] & 0x01)==0x00&&(byteOriData[12] & 0x01)==BYTE12_BIT0_A)
			strUnit = "\u03BCA " ; 
		else if((byteOriData[9] & 0x01)==0x00&&(byteOriData[10] & 0x01)==BYTE10_BIT0_m&&(byteOriData[12] & 0x01)==BYTE12_BIT0_A)
			strUnit = "mA " ;
		else if((byteOriData[9] & 0x01)==0x00&&(byteOriData[10] & 0x01)==0x00&&(byteOriData[12] & 0x01)==BYTE12_BIT0_A)
			strUnit = " A " ;
		
		if((byteOriData[9] & 0x04)==0x00&&(byteOriData[10] & 0x04)==0x00&&(byteOriData[12] & 0x04)==BYTE12_BIT2_HZ)
			strUnit = " Hz" ;
		else if((byteOriData[9] & 0x04)==BYTE09_BIT2_k&&(byteOriData[10] & 0x04)==0x00&&(byteOriData[12] & 0x04)==BYTE12_BIT2_HZ)
			strUnit = "kHz" ;
		else if((byteOriData[9] & 0x04)==0x00&&(byteOriData[10] & 0x04)==BYTE10_BIT2_M&&(byteOriData[12] & 0x04)==BYTE12_BIT2_HZ)
			strUnit = "MHz" ;	
		
		
		// Percent needs only byte 10 bit 1 and overrides any hertz or current text set above.
		if((byteOriData[10] & 0x02)==BYTE10_BIT1_PER)
			strUnit = " % " ;
		
		
		if((byteOriData[9] & 0x04)==0x00&&(byteOriData[10] & 0x04)==0x00&&(byteOriData[11] & 0x02)==BYTE11_BIT1_OMG)
			strUnit = " \u03A9 " ; // Ohm
		else if((byteOriData[9] & 0x04)==BYTE09_BIT2_k&&(byteOriData[10] & 0x04)==0x00&&(byteOriData[11] & 0x02)==BYTE11_BIT1_OMG)
			strUnit = "k\u03A9 " ;
		else if((byteOriData[9] & 0x04)==0x00&&(byteOriData[10] & 0x04)==BYTE10_BIT2_M&&(byteOriData[11] & 0x02)==BYTE11_BIT1_OMG)
			strUnit = "M\u03A9 " ;
			
		// Farad prefixes: the nano, micro or milli bit alone, together with byte 11 bit 0.
		if((byteOriData[9] & 0x02)==BYTE09_BIT1_n&&(byteOriData[9] & 0x01)==0&&(byteOriData[10] & 0x01)==0x00&&(byteOriData[11] & 0x01)==BYTE11_BIT0_F)
			strUnit = "nF " ;
		else if((byteOriData[9] & 0x02)==0x00&&(byteOriData[9] & 0x01)==BYTE09_BIT0_u&&(byteOriData[10] & 0x01)==0x00&&(byteOriData[11] & 0x01)==BYTE11_BIT0_F)
			strUnit = "\u03bcF " ;
		else if((byteOriData[9] & 0x02)==0x00&&(byteOriData[9] & 0x01)==0x00&&(byteOriData[10] & 0x01)==BYTE10_BIT0_m&&(byteOriData[11] & 0x01)==BYTE11_BIT0_F)
			strUnit = "mF " ;
		
		// Exactly one of the two temperature bits must be set; both or neither leaves the unit as
		// it was.
		if((byteOriData[13] & 0x02)==BYTE13_BIT1_OC&&(byteOriData[13] & 0x01)==0x00)
			strUnit = "\u00B0C " ;
		else if((byteOriData[13] & 0x02)==0x00&&(byteOriData[13] & 0x01)==BYTE13_BIT0_OF)
			strUnit = "\u00B0F " ;
		
		// NCV and then hFE replace any earlier unit. hFE has no function rule below, so only a
		// continuity or diode setting can give it a function.
		if((byteOriData[13] & 0x08)==BYTE13_BIT3_NCV)
			strUnit = "NCVD";
		if((byteOriData[13] & 0x04)==BYTE13_BIT2_hFE)
			strUnit = "hFE";
		
		
		// Function inference: each rule below may overwrite the previous one. The == tests match
		// because in this method strUnit and strDfs hold only literals assigned above, or null. If
		// no rule matches, strFun stays null and nFunPos stays FUN_NONE.
		nFunPos = FUN_NONE ;
		
		// Volts need dc or ac; without either the function stays unset.
		if(strUnit == "mV " || strUnit == " V ")
		{
			if(strDfs == "dc")
			{
				strFun = "DCV" ;
				nFunPos = FUN_DCV ;
			}
			else if(strDfs == "ac")
			{
				strFun = "ACV" ;
				nFunPos = FUN_ACV ;
			}
		}
			
		// Any of the three ohm units sets OHM whatever strDfs is.
		if(strUnit == " \u03A9 " || strUnit == "k\u03A9 " || strUnit == "M\u03A9 ")
		{
			strFun = "OHM" ;	
			nFunPos = FUN_OHM ;
		}
			
		// Continuity and diode come after ohms, so a continuity frame that also shows an ohm unit
		// ends as CONT.
		if(strDfs == "cont")
		{
			strFun = "CONT" ;
			nFunPos = FUN_CONT ;
		}
			
		
		if(strDfs == "diode")
		{
			strFun = "DIODE" ;
			nFunPos = FUN_DIODE ;
		}
		
		// Farad units set CAP whatever strDfs is.
		if(strUnit == "nF " || strUnit == "\u03bcF " || strUnit == "mF ")
		{
			strFun = "CAP" ;
			nFunPos = FUN_CAP ;
		}
			
		if(strUnit == "\u03BCA ") 
		{
			if(strDfs == "dc")
			{
				strFun = "DCUA" ;
				nFunPos = FUN_DCUA ;
			}
			else if(strDfs == "ac")
			{
				strFun = "ACUA" ;
				nFunPos = FUN_ACUA ;
			}
		}
		
		if(strUnit == "mA ")
		{
			if(strDfs == "dc")
			{
				strFun = "DCMA" ;
				nFunPos = FUN_DCMA ;
			}
			else if(strDfs == "ac")
			{
				strFun = "ACMA" ;
				nFunPos = FUN_ACMA ;
			}
		}
		
		
		// Plain amps split by decimal position: 2 or 3 decimals give the 10 A functions, 1 decimal
		// the 3000 A functions, and 0 decimals no function.
		if(strUnit == " A " && nMon[4]>=2)
		{
			if(strDfs == "dc")
			{
				strFun = "DC10A" ;
				nFunPos = FUN_DC10A ;
			}
			else if(strDfs == "ac")
			{
				strFun = "AC10A" ;
				nFunPos = FUN_AC10A ;				
			}
		}	
		
		if(strUnit == " A " && nMon[4]==1)
		{
			if(strDfs == "dc")
			{
				strFun = "DC3000A" ;
				nFunPos = FUN_DC3000A ;
			}
			else if(strDfs == "ac")
			{
				strFun = "AC3000A" ;			
				nFunPos = FUN_AC3000A ;
			}
		}	
		
		// Hertz and percent units map to HZ and DUTY.
		if(strUnit == " Hz")
		{
			strFun = "HZ" ;
			nFunPos = FUN_HZ ;
		}
			
		if(strUnit == " % ")
		{
			strFun = "DUTY" ;
			nFunPos = FUN_DUTY ;
		}
			
		
		// Temperature sets strFun to "OC" or "OF" and nFunPos to FUN_TEMPC or FUN_TEMPF, whose
		// numbers equal the OC and OF mode codes.
		if(strUnit == "\u00B0C ")
		{
			strFun = "OC" ;
			nFunPos = FUN_TEMPC ;
		}
			
		if(strUnit == "\u00B0F ")
		{
			strFun = "OF" ;
			nFunPos = FUN_TEMPF ;
		}
		
		
		if(strUnit == "NCVD")
		{
			strFun = "NCVD" ;
			nFunPos = FUN_NCVD ;
		}	
		
		// a changed unit restarts the max/min tracking
		if(strUnit==null || !strUnit.equalsIgnoreCase(strUnitOld))
		{
			strUnitOld = strUnit ;
			fMax = -65535 ;
			fMin = 65535 ;
		}	
			
		
		// Sentinels are skipped. The extremes are formatted with nMon[4] decimals, so their
		// precision follows the current frame's point position.
		if(fValue!=VALUE_IS_0L &&
			fValue!=VALUE_IS_NONE &&
			fValue!=VALUE_IS_EF &&
			fValue!=VALUE_IS_ERR)
		{
			if(fValue < fMin)
				fMin = fValue ;
			
			if(fValue > fMax)
				fMax = fValue ;		
	
			
			if(fMax != -65535)
			{
				if(nMon[4] == 0)
					strValueMax = Integer.toString((int)fMax) ;
				else if(nMon[4] == 1)
				{
					DecimalFormat formatValueMax1 = new DecimalFormat("#0.0");
					strValueMax = formatValueMax1.format(fMax) ;
				}
				else if(nMon[4] == 2)
				{
					DecimalFormat formatValueMax2 = new DecimalFormat("#0.00");
					strValueMax = formatValueMax2.format(fMax) ;
				}
				else if(nMon[4] == 3)
				{
					DecimalFormat formatValueMax3 = new DecimalFormat("#0.000");
					strValueMax = formatValueMax3.format(fMax) ;
				}		
			}	
			
			
			if(fMin != 65535)
			{
				if(nMon[4] == 0)
					strValueMin = Integer.toString((int)fMin) ;
				else if(nMon[4] == 1)
				{
					DecimalFormat formatValueMin1 = new DecimalFormat("#0.0");
					strValueMin = formatValueMin1.format(fMin) ;
				}
				else if(nMon[4] == 2)
				{
					DecimalFormat formatValueMin2 = new DecimalFormat("#0.00");
					strValueMin = formatValueMin2.format(fMin) ;
				}
				else if(nMon[4] == 3)
				{
					DecimalFormat formatValueMin3 = new DecimalFormat("#0.000");
					strValueMin = formatValueMin3.format(fMin) ;
				}			
			}
		}
					
	}
	
	
	/**
	 * Decodes the 12-byte payload carried in a 15-byte frame. The segment bits for each digit are
	 * spread over up to three bytes and mixed with indicator bits. The steps match the 15-byte
	 * decoder, but the bit positions, sign bit, dc/ac codes and decimal order differ.
	 */
	private void decodeDataWith12Byte()
	{
		initParameters() ;
		
		strProductID = "Meet Meter" ;

		int[] nMon = new int[5] ;

		// Each position defaults to 0x30, so an unmatched pattern counts as a zero digit. The
		// special displays below therefore test for 0x30 where the 15-byte decoder tests 0.
		nMon[0] = 0x30 ;
		nMon[1] = 0x30 ;
		nMon[2] = 0x30 ;
		nMon[3] = 0x30 ;
		
		// decode the seven-segment patterns into ASCII characters
		if(((byteOriData[0] & 0x08)<<4) + ((byteOriData[10] & 0x04)<<4) + (byteOriData[11]&0x0C) == 0x88)
		{
			// The first position recognises only 1, 2 and 3. Its key combines bit 3 of byte 0 and
			// bit 2 of byte 10, both shifted by 4, with bits 2 and 3 of byte 11. Example: byte 0
			// bit 3 plus byte 11 = 0x08 gives 0x80 + 0x08 = 0x88.
			nMon[0] = 0x31 ;	// 1
		}
		else if(((byteOriData[0] & 0x08)<<4) + ((byteOriData[10] & 0x04)<<4) + (byteOriData[11]&0x0C) == 0xC4)
		{
			nMon[0] = 0x32 ;	// 2
		}
		else if(((byteOriData[0] & 0x08)<<4) + ((byteOriData[10] & 0x04)<<4) + (byteOriData[11]&0x0C) == 0x8C)
		{
			nMon[0] = 0x33 ;	// 3
		}
		
		
		// Second position key: bits 1 and 2 of byte 1 shifted by 4, bit 1 of byte 3 shifted by 3,
		// and the low nibble of byte 2. Example: byte 1 = 0x06, byte 3 = 0x02 and byte 2 = 0x0D
		// give 0x60 + 0x10 + 0x0D = 0x7D, matched to 0x30.
		if(((byteOriData[1] & 0x06)<<4) + ((byteOriData[3] & 0x02)<<3) + (byteOriData[2]&0x0F) == 0x7D)
		{
			nMon[1] = 0x30 ;	// 0
		}
		else if(((byteOriData[1] & 0x06)<<4) + ((byteOriData[3] & 0x02)<<3) + (byteOriData[2]&0x0F) == 0x14)
		{
			nMon[1] = 0x31 ;	// 1
		}
		else if(((byteOriData[1] & 0x06)<<4) + ((byteOriData[3] & 0x02)<<3) + (byteOriData[2]&0x0F) == 0x5B)
		{
			nMon[1] = 0x32 ;	// 2
		}
		else if(((byteOriData[1] & 0x06)<<4) + ((byteOriData[3] & 0x02)<<3) + (byteOriData[2]&0x0F) == 0x1F)
		{
			nMon[1] = 0x33 ;	// 3
		}
		else if(((byteOriData[1] & 0x06)<<4) + ((byteOriData[3] & 0x02)<<3) + (byteOriData[2]&0x0F) == 0x36)
		{
			nMon[1] = 0x34 ;	// 4
		}
		else if(((byteOriData[1] & 0x06)<<4) + ((byteOriData[3] & 0x02)<<3) + (byteOriData[2]&0x0F) == 0x2F)
		{
			nMon[1] = 0x35 ;	// 5 
		}
		else if(((byteOriData[1] & 0x06)<<4) + ((byteOriData[3] & 0x02)<<3) + (byteOriData[2]&0x0F) == 0x6F)
		{
			nMon[1] = 0x36 ;	// 6
		}		
		else if(((byteOriData[1] & 0x06)<<4) + ((byteOriData[3] & 0x02)<<3) + (byteOriData[2]&0x0F) == 0x15)
		{
			nMon[1] = 0x37 ;	// 7
		}		
		else if(((byteOriData[1] & 0x06)<<4) + ((byteOriData[3] & 0x02)<<3) + (byteOriData[2]&0x0F) == 0x7F)
		{
			nMon[1] = 0x38 ;	// 8
		}		
		else if(((byteOriData[1] & 0x06)<<4) + ((byteOriData[3] & 0x02)<<3) + (byteOriData[2]&0x0F) == 0x3F)
		{
			nMon[1] = 0x39 ;	// 9
		}	
		else if(((byteOriData[1] & 0x06)<<4) + ((byteOriData[3] & 0x02)<<3) + (byteOriData[2]&0x0F) == 0x02)
		{
			nMon[1] = 0x2D ;			
		}
		else if(((byteOriData[1] & 0x06)<<4) + ((byteOriData[3] & 0x02)<<3) + (byteOriData[2]&0x0F) == 0x6B)
		{
			nMon[1] = 0x45 ;	// E 	
		}
		else if(((byteOriData[1] & 0x06)<<4) + ((byteOriData[3] & 0x02)<<3) + (byteOriData[2]&0x0F) == 0x68)
		{
			nMon[1] = 0x4C ;	// L 	
		}
		else if(((byteOriData[1] & 0x06)<<4) + ((byteOriData[3] & 0x02)<<3) + (byteOriData[2]&0x0F) == 0x63)
		{
			nMon[1] = 0x46 ;	// 	F
		}	

		
		// Third position key: bit 2 of byte 3 shifted by 4, bits 1 and 2 of byte 5 shifted by 3,
		// and the low nibble of byte 4.
		if(((byteOriData[3] & 0x04)<<4) + ((byteOriData[5] & 0x06)<<3) + (byteOriData[4]&0x0F) == 0x7B)
		{
			nMon[2] = 0x30 ;	// 0
		}
		else if(((byteOriData[3] & 0x04)<<4) + ((byteOriData[5] & 0x06)<<3) + (byteOriData[4]&0x0F) == 0x30)
		{
			nMon[2] = 0x31 ;	// 1
		}		
		else if(((byteOriData[3] & 0x04)<<4) + ((byteOriData[5] & 0x06)<<3) + (byteOriData[4]&0x0F) == 0x5D)
		{
			nMon[2] = 0x32 ;	// 2
		}
		else if(((byteOriData[3] & 0x04)<<4) + ((byteOriData[5] & 0x06)<<3) + (byteOriData[4]&0x0F) == 0x3D)
		{
			nMon[2] = 0x33 ;	// 3
		}
		else if(((byteOriData[3] & 0x04)<<4) + ((byteOriData[5] & 0x06)<<3) + (byteOriData[4]&0x0F) == 0x36)
		{
			nMon[2] = 0x34 ;	// 4
		}
		else if(((byteOriData[3] & 0x04)<<4) + ((byteOriData[5] & 0x06)<<3) + (byteOriData[4]&0x0F) == 0x2F)
		{
			nMon[2] = 0x35 ;	// 5 
		}
		else if(((byteOriData[3] & 0x04)<<4) + ((byteOriData[5] & 0x06)<<3) + (byteOriData[4]&0x0F) == 0x6F)
		{
			nMon[2] = 0x36 ;	// 6
		}		
		else if(((byteOriData[3] & 0x04)<<4) + ((byteOriData[5] & 0x06)<<3) + (byteOriData[4]&0x0F) == 0x31)
		{
			nMon[2] = 0x37 ;	// 7
		}		
		else if(((byteOriData[3] & 0x04)<<4) + ((byteOriData[5] & 0x06)<<3) + (byteOriData[4]&0x0F) == 0x7F)
		{
			nMon[2] = 0x38 ;	// 8
		}		
		else if(((byteOriData[3] & 0x04)<<4) + ((byteOriData[5] & 0x06)<<3) + (byteOriData[4]&0x0F) == 0x3F)
		{
			nMon[2] = 0x39 ;	// 9
		}	
		else if(((byteOriData[3] & 0x04)<<4) + ((byteOriData[5] & 0x06)<<3) + (byteOriData[4]&0x0F) == 0x04)
		{
			nMon[2] = 0x2D ;		
		}
		else if(((byteOriData[3] & 0x04)<<4) + ((byteOriData[5] & 0x06)<<3) + (byteOriData[4]&0x0F) == 0x4F)
		{
			nMon[2] = 0x45 ;	// E 	
		}
		else if(((byteOriData[3] & 0x04)<<4) + ((byteOriData[5] & 0x06)<<3) + (byteOriData[4]&0x0F) == 0x4A)
		{
			nMon[2] = 0x4C ;	// L 	
		}
		else if(((byteOriData[3] & 0x04)<<4) + ((byteOriData[5] & 0x06)<<3) + (byteOriData[4]&0x0F) == 0x47)
		{
			nMon[2] = 0x46 ;	// 	F
		}			
		
	
		// Fourth position key: bits 1 to 3 of byte 6 shifted by 4, bit 1 of byte 8 shifted by 3,
		// and only the low three bits of byte 7.
		if(((byteOriData[6] & 0x0E)<<4) + ((byteOriData[8] & 0x02)<<3) + (byteOriData[7]&0x07) == 0xF5)
		{
			nMon[3] = 0x30 ;	// 0
		}
		else if(((byteOriData[6] & 0x0E)<<4) + ((byteOriData[8] & 0x02)<<3) + (byteOriData[7]&0x07) == 0x14)
		{
			nMon[3] = 0x31 ;	// 1
		}		
		else if(((byteOriData[6] & 0x0E)<<4) + ((byteOriData[8] & 0x02)<<3) + (byteOriData[7]&0x07) == 0xD3)
		{
			nMon[3] = 0x32 ;	// 2
		}
		else if(((byteOriData[6] & 0x0E)<<4) + ((byteOriData[8] & 0x02)<<3) + (byteOriData[7]&0x07) == 0x97)
		{
			nMon[3] = 0x33 ;	// 3
		}
		else if(((byteOriData[6] & 0x0E)<<4) + ((byteOriData[8] & 0x02)<<3) + (byteOriData[7]&0x07) == 0x36)
		{
			nMon[3] = 0x34 ;	// 4
		}
		else if(((byteOriData[6] & 0x0E)<<4) + ((byteOriData[8] & 0x02)<<3) + (byteOriData[7]&0x07) == 0xA7)
		{
			nMon[3] = 0x35 ;	// 5 
		}
		else if(((byteOriData[6] & 0x0E)<<4) + ((byteOriData[8] & 0x02)<<3) + (byteOriData[7]&0x07) == 0xE7)
		{
			nMon[3] = 0x36 ;	// 6
		}		
		else if(((byteOriData[6] & 0x0E)<<4) + ((byteOriData[8] & 0x02)<<3) + (byteOriData[7]&0x07) == 0x15)
		{
			nMon[3] = 0x37 ;	// 7
		}		
		else if(((byteOriData[6] & 0x0E)<<4) + ((byteOriData[8] & 0x02)<<3) + (byteOriData[7]&0x07) == 0xF7)
		{
			nMon[3] = 0x38 ;	// 8
		}		
		else if(((byteOriData[6] & 0x0E)<<4) + ((byteOriData[8] & 0x02)<<3) + (byteOriData[7]&0x07) == 0xB7)
		{
			nMon[3] = 0x39 ;	// 9
		}	
		else if(((byteOriData[6] & 0x0E)<<4) + ((byteOriData[8] & 0x02)<<3) + (byteOriData[7]&0x07) == 0x02)
		{
			nMon[3] = 0x2D ;		
		}
		else if(((byteOriData[6] & 0x0E)<<4) + ((byteOriData[8] & 0x02)<<3) + (byteOriData[7]&0x07) == 0xE3)
		{
			nMon[3] = 0x45 ;	// E 	
		}
		else if(((byteOriData[6] & 0x0E)<<4) + ((byteOriData[8] & 0x02)<<3) + (byteOriData[7]&0x07) == 0xE0)
		{
			nMon[3] = 0x4C ;	// L 	
		}
		else if(((byteOriData[6] & 0x0E)<<4) + ((byteOriData[8] & 0x02)<<3) + (byteOriData[7]&0x07) == 0x63)
		{
			nMon[3] = 0x46 ;	// 	F
		}	
		
		
		// The point bits are bit 3 of bytes 1, 3 and 5, read in the reverse of the 15-byte order:
		// byte 5 gives 1, byte 3 gives 2 and byte 1 gives 3. A mix of bits leaves 0.
		if((byteOriData[1] & 0x08)==0x00&&(byteOriData[3] & 0x08)==0x00&&(byteOriData[5] & 0x08)==0x00)
			nMon[4] = 0 ;
		else if((byteOriData[1] & 0x08)==0x00&&(byteOriData[3] & 0x08)==0x00&&(byteOriData[5] & 0x08)==0x08)
			nMon[4] = 1 ;
		else if((byteOriData[1] & 0x08)==0x00&&(byteOriData[3] & 0x08)==0x08&&(byteOriData[5] & 0x08)==0x00)
			nMon[4] = 2 ;
		else if((byteOriData[1] & 0x08)==0x08&&(byteOriData[3] & 0x08)==0x00&&(byteOriData[5] & 0x08)==0x00)
			nMon[4] = 3 ;
			
		switch(nMon[4])
		{
		case 0:
			fRange = 1000.0f ;
			break ;
		case 1:
			fRange = 100.0f ;
			break ;
		case 2:
			fRange = 10.0f ;				
			break ;
		case 3:
			fRange = 1.0f ;				
			break ;	
		}
		
		strRange = new StringBuffer("x").append(Integer.toString((int)fRange)).toString();
		
		// Here the sign comes from byte 0 bit 2. Example: digits 0, 2, 5, 0 with only byte 3 bit 3
		// set give nValue 250, fValue 2.50 and range 10.
		if(nMon[0]>=0x30 && nMon[0]<=0x39 && nMon[1]>=0x30 && nMon[1]<=0x39 && nMon[2]>=0x30 && nMon[2]<=0x39 && nMon[3]>=0x30 && nMon[3]<=0x39)
		{
			int nValue = (nMon[0]-0x30)*1000 + (nMon[1]-0x30)*100 + (nMon[2]-0x30)*10 + (nMon[3]-0x30)*1 ;
			
			if((byteOriData[0] & 0x04)==0x04)
				nValue = 0-nValue ;
			
			switch(nMon[4])
			{
			case 0:
				fValue = (float)nValue/1.0f ;
				strValue = Integer.toString((int)fValue) ;
				break ;
			case 1:
				fValue = (float)nValue/10.0f ;
				DecimalFormat formatValue1 = new DecimalFormat("#0.0");
				strValue = formatValue1.format(fValue) ;
				break ;
			case 2:
				fValue = (float)nValue/100.0f ;				
				DecimalFormat formatValue2 = new DecimalFormat("#0.00");
				strValue = formatValue2.format(fValue) ;
				break ;
			case 3:
				fValue = (float)nValue/1000.0f ;				
				DecimalFormat formatValue3 = new DecimalFormat("#0.000");
				strValue = formatValue3.format(fValue) ;
				break ;	
			}						
		}
		else if(nMon[0]==0x30 && nMon[1]==0x30 && nMon[2]==0x4C && nMon[3]==0x30)
		{
			// Over-limit and the other special displays use 0x30 for positions that show a blank,
			// matching the default set above.
			switch(nMon[4])
			{
			case 0:				
				strValue = "0L" ;
				break ;
			case 1:				
				strValue = "0L." ;
				break ;
			case 2:			
				strValue = "0.L" ;
				break ;
			case 3:				
				strValue = ".0L" ;
				break ;	
			}		
			
			fValue = VALUE_IS_0L ;
		}
		else if(nMon[0]==0x30 && nMon[1]==0x30 && nMon[2]==0x30 && nMon[3]==0x30)
		{
			fValue = VALUE_IS_NONE ;			
			switch(nMon[4])
			{
			case 0:				
				strValue = "   . " ;
				break ;
			case 1:				
				strValue = "  .  " ;
				break ;
			case 2:			
				strValue = " .   " ;
				break ;
			case 3:				
				strValue = "    " ;
				break ;	
			}	
		}
		else if(nMon[0]==0x2D && nMon[1]==0x2D && nMon[2]==0x2D && nMon[3]==0x2D)
		{
			fValue = VALUE_IS_NONE ;
			strValue = "----" ;
		}
		else if(nMon[0]==0x30 && nMon[1]==0x2D && nMon[2]==0x2D && nMon[3]==0x2D)
		{
			fValue = VALUE_IS_NONE ;
			strValue = " ---" ;
		}
		else if(nMon[0]==0x30 && nMon[1]==0x30 && nMon[2]==0x2D && nMon[3]==0x2D)
		{
			fValue = VALUE_IS_NONE ;
			strValue = "  --" ;
		}
		else if(nMon[0]==0x30 && nMon[1]==0x30 && nMon[2]==0x30 && nMon[3]==0x2D)
		{
			fValue = VALUE_IS_NONE ;
			strValue = "   -" ;
		}	
		else if(nMon[0]==0x30 && nMon[1]==0x45 && nMon[2]==0x46 && nMon[3]==0x30)
		{
			fValue = VALUE_IS_EF ;
			strValue = " EF " ;
		}			
		else
		{
			fValue = VALUE_IS_ERR ;
			strValue = " ER " ;
		}		
		
		// Indicators: byte 1 bit 0 is auto, byte 10 bit 0 puts "tx" in strHold, and byte 9 bit 0
		// is adjust.
		if((byteOriData[1] & 0x01)==0x01)
			strAuto = "AUTO" ;
		
		if((byteOriData[10] & 0x01)==0x01)
			strHold = "tx" ;
		
		if((byteOriData[9] & 0x01)==0x01)
			strAdj = "adj" ;
		
		// Max/min comes from bit 0 of bytes 6, 11 and 8: byte 6 alone gives MAX, all three give
		// both, byte 11 alone gives MIN.
		if((byteOriData[6] & 0x01)==0x01 && (byteOriData[11] & 0x01)==0x00 && (byteOriData[8] & 0x01)==0x00)
		{
			strMax = "MAX" ;
		}
		else if((byteOriData[6] & 0x01)==0x01 && (byteOriData[11] & 0x01)==0x01 && (byteOriData[8] & 0x01)==0x01)
		{
			strMax = "MAX" ;
			strMin = "MIN" ;
		}
		else if((byteOriData[6] & 0x01)==0x00 && (byteOriData[11] & 0x01)==0x01 && (byteOriData[8] & 0x01)==0x00)
		{
			strMin = "MIN" ;
		}	
		
		
		// The dc/ac codes are the reverse of the 15-byte decoder: 0x01 is dc and 0x02 is ac.
		// Continuity (byte 5 bit 0), then diode (byte 3 bit 0), override them.
		if((byteOriData[0] & 0x03)==0x01)
		{
			strDfs = "dc" ;
		}
		else if((byteOriData[0] & 0x03)==0x02)
		{			
			strDfs = "ac" ;
		}
		
		if((byteOriData[5] & 0x01)==0x01)
			strDfs = "cont" ;
		else if((byteOriData[3] & 0x01)==0x01)
			strDfs = "diode" ;
		
		
		// Later unit tests overwrite earlier ones: volts, then current, then ohms, then
		// temperature. Byte 7 bit 3 is the milli prefix for both mV and mA.
		if((byteOriData[7] & 0x08)==0x08 && (byteOriData[9] & 0x08)==0x08)
			strUnit = "mV " ;
		else if((byteOriData[7] & 0x08)==0x00 && (byteOriData[9] & 0x08)==0x08)
			strUnit = " V " ;
		
		if((byteOriData[7] & 0x08)==0x00 && (byteOriData[8] & 0x08)==0x08 && (byteOriData[10] & 0x08)==0x08)
			strUnit = "\u03BCA " ; 
		else if((byteOriData[7] & 0x08)==0x08 && (byteOriData[8] & 0x08)==0x00 && (byteOriData[10] & 0x08)==0x08)
			strUnit = "mA " ;
		else if((byteOriData[7] & 0x08)==0x00 && (byteOriData[8] & 0x08)==0x00 && (byteOriData[10] & 0x08)==0x08)
			strUnit = " A " ;
		
		
		if((byteOriData[9] & 0x02)==0x00&&(byteOriData[10] & 0x02)==0x00&&(byteOriData[11] & 0x02)==0x02)
			strUnit = " \u03A9 " ; // Ohm
		else if((byteOriData[9] & 0x02)==0x02&&(byteOriData[10] & 0x02)==0x00&&(byteOriData[11] & 0x02)==0x02)
			strUnit = "k\u03A9 " ;
		else if((byteOriData[9] & 0x02)==0x00&&(byteOriData[10] & 0x02)==0x02&&(byteOriData[11] & 0x02)==0x02)
			strUnit = "M\u03A9 " ;
		
		if((byteOriData[8] & 0x04)==0x04&&(byteOriData[9] & 0x04)==0x00)
			strUnit = "\u00B0C " ;
		else if((byteOriData[8] & 0x04)==0x00&&(byteOriData[9] & 0x04)==0x04)
			strUnit = "\u00B0F " ;
		
		
		// An ac frame with no decimal point replaces any unit with a single space, which the
		// function rules map to NCVD. fRange is 1000 exactly when nMon[4] is 0.
		if(strDfs  == "ac" && fRange==1000)
			strUnit = " ";
		
		nFunPos = FUN_NONE ;
		
		// Same ordered function rules as the 15-byte decoder, ending with the single-space unit
		// mapped to NCVD.
		if(strUnit == "mV " || strUnit == " V ")
		{
			if(strDfs == "dc")
			{
				strFun = "DCV" ;
				nFunPos = FUN_DCV ;
			}
			else if(strDfs == "ac")
			{
				strFun = "ACV" ;
				nFunPos = FUN_ACV ;
			}
		}
			
		if(strUnit == " \u03A9 " || strUnit == "k\u03A9 " || strUnit == "M\u03A9 ")
		{
			strFun = "OHM" ;	
			nFunPos = FUN_OHM ;
		}
			
		if(strDfs == "cont")
		{
			strFun = "CONT" ;
			nFunPos = FUN_CONT ;
		}
			
		
		if(strDfs == "diode")
		{
			strFun = "DIODE" ;
			nFunPos = FUN_DIODE ;
		}
		
		if(strUnit == "nF " || strUnit == "\u03bcF " || strUnit == "mF ")
		{
			strFun = "CAP" ;
			nFunPos = FUN_CAP ;
		}
			
		if(strUnit == "\u03BCA ") 
		{
			if(strDfs == "dc")
			{
				strFun = "DCUA" ;
				nFunPos = FUN_DCUA ;
			}
			else if(strDfs == "ac")
			{
				strFun = "ACUA" ;
				nFunPos = FUN_ACUA ;
			}
		}
		
		if(strUnit == "mA ")
		{
			if(strDfs == "dc")
			{
				strFun = "DCMA" ;
				nFunPos = FUN_DCMA ;
			}
			else if(strDfs == "ac")
			{
				strFun = "ACMA" ;
				nFunPos = FUN_ACMA ;
			}
		}
			
		
		
		// Plain amps are split by decimal position as in the 15-byte decoder.
		if(strUnit == " A " && nMon[4]>=2)
		{
			if(strDfs == "dc")
			{
				strFun = "DC10A" ;
				nFunPos = FUN_DC10A ;
			}
			else if(strDfs == "ac")
			{
				strFun = "AC10A" ;
				nFunPos = FUN_AC10A ;				
			}
		}	
		
		if(strUnit == " A " && nMon[4]==1)
		{
			if(strDfs == "dc")
			{
				strFun = "DC3000A" ;
				nFunPos = FUN_DC3000A ;
			}
			else if(strDfs == "ac")
			{
				strFun = "AC3000A" ;			
				nFunPos = FUN_AC3000A ;
			}
		}	
		
		if(strUnit == " Hz")
		{
			strFun = "HZ" ;
			nFunPos = FUN_HZ ;
		}
			
		if(strUnit == " % ")
		{
			strFun = "DUTY" ;
			nFunPos = FUN_DUTY ;
		}
			
		
		if(strUnit == "\u00B0C ")
		{
			strFun = "OC" ;
			nFunPos = FUN_TEMPC ;
		}
			
		if(strUnit == "\u00B0F ")
		{
			strFun = "OF" ;
			nFunPos = FUN_TEMPF ;
		}
		
		
		// Matches by identity the single-space literal set for ac frames without a decimal point.
		if(strUnit == " ")
		{
			strFun = "NCVD" ;
			nFunPos = FUN_NCVD ;
		}	
		
		// A changed or missing unit resets the extremes before this frame's reading is folded in.
		if(strUnit==null || !strUnit.equalsIgnoreCase(strUnitOld))
		{
			strUnitOld = strUnit ;
			fMax = -65535 ;
			fMin = 65535 ;
		}	
		
		// Sentinel readings are skipped, and the extremes are formatted with this frame's decimal
		// position, nMon[4].
		if(fValue!=VALUE_IS_0L &&
			fValue!=VALUE_IS_NONE &&
			fValue!=VALUE_IS_EF &&
			fValue!=VALUE_IS_ERR)
		{
			if(fValue < fMin)
				fMin = fValue ;
			
			if(fValue > fMax)
				fMax = fValue ;		

			if(fMax != -65535)
			{
				if(nMon[4] == 0)
					strValueMax = Integer.toString((int)fMax) ;
				else if(nMon[4] == 1)
				{
					DecimalFormat formatValueMax1 = new DecimalFormat("#0.0");
					strValueMax = formatValueMax1.format(fMax) ;
				}
				else if(nMon[4] == 2)
				{
					DecimalFormat formatValueMax2 = new DecimalFormat("#0.00");
					strValueMax = formatValueMax2.format(fMax) ;
				}
				else if(nMon[4] == 3)
				{
					DecimalFormat formatValueMax3 = new DecimalFormat("#0.000");
					strValueMax = formatValueMax3.format(fMax) ;
				}
			}	
					
			if(fMin != 65535)
			{
				if(nMon[4] == 0)
					strValueMin = Integer.toString((int)fMin) ;
				else if(nMon[4] == 1)
				{
					DecimalFormat formatValueMin1 = new DecimalFormat("#0.0");
					strValueMin = formatValueMin1.format(fMin) ;
				}
				else if(nMon[4] == 2)
				{
					DecimalFormat formatValueMin2 = new DecimalFormat("#0.00");
					strValueMin = formatValueMin2.format(fMin) ;
				}
				else if(nMon[4] == 3)
				{
					DecimalFormat formatValueMin3 = new DecimalFormat("#0.000");
					strValueMin = formatValueMin3.format(fMin) ;
				}			
			}		
		}	
		
	}
	
}

/*
 * Decodes status frames from a family of detectors into display fields: a reading as a float and
 * as text, a range, a mode label, image names for detection type, hold and battery, and labels and
 * tag codes for five buttons. decodeProtocolData stores the frame and always runs
 * decodeDataWith18Byte, whatever length it is given. That method resets all fields, picks a
 * product name from bytes 3 and 4, and for any of the seven known codes runs the shared
 * metal_ac_detector_decode_w158. getButtonTitle then sets the buttons from that product name, so
 * it depends on the decoder running first.
 */
package com.jalritec.Devices;

import java.text.DecimalFormat;

public class Meet_iMetalAC {
	public String	strProductID;
	
	/**
	 * Frame from the last decodeProtocolData call; decoding reads indexes 3 to 15, so the array
	 * needs at least 16 entries whatever nLength says.
	 */
	public int[]	byteOriData;

	public float	fValue;				//	Measured value
	public float	fRange;				//	Range
	public float	fMaxRange;			//	Max range
	public String	strValue;			//	Real Value
	public String	strRange;			//  Real Range of Value
	public String	strImage03;			//	Metal or AC Image
	public String	strImage05;			//	Hold Image
	public String	strLabel01;			//	"STUD", "REL" or null
	public String	strUnit;			//	Unit of Value
	public String	strImage06;			//	Battery State Image

	public	String	strButtonTitle01;
	public	String	strButtonTitle02;
	public	String	strButtonTitle03;
	public	String	strButtonTitle04;
	public	String	strButtonTitle05;
	public	int		nButtonTag01;
	public	int		nButtonTag02;
	public	int		nButtonTag03;
	public	int		nButtonTag04;
	public	int		nButtonTag05;

    private static final float		VALUE_IS_NONE		= 10000;
    private static final float		VALUE_IS_EF			= -10001;
    private static final float		VALUE_IS_0L			= -10000;
    private static final float		VALUE_IS_ERR		= 10001;
	
	public	Meet_iMetalAC() {
        initParameters();
	}
	
	//  ===== // Decode Protocol Data ==========================================
	public	void	decodeProtocolData(int[] bData, int nLength) {
		
		// nLength is not checked, so every frame goes through the same decoder.
		byteOriData = bData;
	
		decodeDataWith18Byte();
	
		if	(strProductID != null) {
			getButtonTitle(strProductID);
		}
	}

	//  ===== // Button Title dependent on Product ID ==========================
	public	void	getButtonTitle(String strProductName) {

		// These names, compared with ==, match the literals that decodeDataWith18Byte assigns. The
		// W158 variants get Mode and Off, and the W68 ones also get Hold.
		if		((strProductName == "MS-W158(4)3") ||
				 (strProductName == "MS-W158(4)4") ||
				 (strProductName == "MS-W158(7)")  ||
				 (strProductName == "MS-W158C")    ||
				 (strProductName == "MS-W158CS")) {
			strButtonTitle01 = " ";
			strButtonTitle02 = "Mode";
			strButtonTitle03 = " ";
			strButtonTitle04 = "Off";
			strButtonTitle05 = " ";
			nButtonTag01    = 0xFF;    //  Empty Button
			nButtonTag02    = 0x10;    //  Mode Button
			nButtonTag03    = 0xFF;    //  None
			nButtonTag04    = 0x12;    //  Off Button
			nButtonTag05    = 0xFF;    //  Empty Button
		}
		else if	((strProductName == "MS-W68(11A)") ||
				 (strProductName == "MS-W68(11B)")) {
			strButtonTitle01 = " ";
			strButtonTitle02 = "Mode";
			strButtonTitle03 = "Hold";
			strButtonTitle04 = "Off";
			strButtonTitle05 = " ";
			nButtonTag01    = 0xFF;    //  Empty Button
			nButtonTag02    = 0x10;    //  Mode Button
			nButtonTag03    = 0x11;    //  Hold Button
			nButtonTag04    = 0x12;    //  Off Button
			nButtonTag05    = 0xFF;    //  Empty Button
		}
		else {
			strButtonTitle01 = " ";
			strButtonTitle02 = " ";
			strButtonTitle03 = " ";
			strButtonTitle04 = " ";
			strButtonTitle05 = " ";
			nButtonTag01    = 0xFF;
			nButtonTag02    = 0xFF;
			nButtonTag03    = 0xFF;
			nButtonTag04    = 0xFF;
			nButtonTag05    = 0xFF;
		}
	}

    //  ===== // Init All Parameters ==========================================
    public	void initParameters() {
        // fValue starts at VALUE_IS_NONE rather than 0, so when no reading has been decoded it
        // holds the no-value marker.
        fValue       	= VALUE_IS_NONE;
        fRange			= 100;
		fMaxRange		= 1;
        strValue		= null;
		strRange		= null;
		strLabel01		= null;
		strUnit			= "";
		strProductID	= null;
		strImage03		= null;
		strImage05		= null;
		strImage06		= null;
    
        strButtonTitle01= " ";
        strButtonTitle02= " ";
        strButtonTitle03= " ";
        strButtonTitle04= " ";
        strButtonTitle05= " ";
        nButtonTag01    = 0xFF;
        nButtonTag02    = 0xFF;
        nButtonTag03    = 0xFF;
        nButtonTag04    = 0xFF;
        nButtonTag05    = 0xFF;
    }

    //  ===== // Decode 18-Byte Data ===========================================
    public void decodeDataWith18Byte() {
       
    	initParameters();
        
    	//  W-158 Series
		if      ((byteOriData[3] == 0x0E) && (byteOriData[4] == 0x00)) {
			strProductID = "MS-W158(4)3";
			fMaxRange = 1;
			metal_ac_detector_decode_w158();
		}
		else if ((byteOriData[3] == 0x0E) && (byteOriData[4] == 0x01)) {
			strProductID = "MS-W68(11A)";
			fMaxRange = 1;
			metal_ac_detector_decode_w158();
		}
		else if ((byteOriData[3] == 0x0E) && (byteOriData[4] == 0x02)) {
			strProductID = "MS-W158C";
			fMaxRange = 1;
			metal_ac_detector_decode_w158();
		}
		else if ((byteOriData[3] == 0x0E) && (byteOriData[4] == 0x03)) {
			strProductID = "MS-W158CS";
			fMaxRange = 1;
			metal_ac_detector_decode_w158();
		}
		else if ((byteOriData[3] == 0x0E) && (byteOriData[4] == 0x04)) {
			strProductID = "MS-W68(11B)";
			fMaxRange = 1;
			metal_ac_detector_decode_w158();
		}
		else if ((byteOriData[3] == 0x0E) && (byteOriData[4] == 0x05)) {
			strProductID = "MS-W158(4)4";
			fMaxRange = 1;
			metal_ac_detector_decode_w158();
		}
		else if ((byteOriData[3] == 0x0E) && (byteOriData[4] == 0x06)) {
			strProductID = "MS-W158(7)";
			fMaxRange = 1;
			metal_ac_detector_decode_w158();
		}
    }
    
	private	void	metal_ac_detector_decode_w158() {

	    //  1. Value and Range ---------------------------------------------------------
	    if  (((byteOriData[10] >= 0x30) && (byteOriData[10] <= 0x39)) &&  //  MSB
	         ((byteOriData[11] >= 0x30) && (byteOriData[11] <= 0x39)) &&
	         ((byteOriData[12] >= 0x30) && (byteOriData[12] <= 0x39)) &&
	         ((byteOriData[13] >= 0x30) && (byteOriData[13] <= 0x39)) &&
	         ((byteOriData[14] >= 0x30) && (byteOriData[14] <= 0x39)) &&
	         ((byteOriData[15] >= 0x00) && (byteOriData[15] <= 0x03))) {
	    	
	    	int nVal;
	        nVal  =  ((byteOriData[10] - 0x30) * 10000) +
	                 ((byteOriData[11] - 0x30) * 1000)  +
	                 ((byteOriData[12] - 0x30) * 100)   +
	                 ((byteOriData[13] - 0x30) * 10)    +
	                 ((byteOriData[14] - 0x30) * 1);
	        // Each case's pattern shows exactly that many fraction digits, so 1234 with byte 15
	        // set to 3 gives "1.234" and range 1, and with 0 gives "1234" and range 1000.
	        switch (byteOriData[15]) {
	        case 0: 
	            fValue = (float) nVal / 1;
	            fRange = 1000;
	            strValue = Integer.toString((int) fValue);
	            break;
	        case 1:  
	            fValue = (float) nVal / 10;
	            fRange = 100;
	            DecimalFormat df0 = new DecimalFormat("#0.0");
	            strValue = df0.format(fValue);
	            break;
	        case 2:  
	            fValue = (float) nVal / 100;
	            fRange = 10;
	            DecimalFormat df1 = new DecimalFormat("#0.00");
	            strValue = df1.format(fValue);
	            break;
	        case 3:  
	            fValue = (float) nVal / 1000;
	            fRange = 1;
	            DecimalFormat df2 = new DecimalFormat("#0.000");
	            strValue = df2.format(fValue);
	            break;
	        }
	    }
	    else if ((byteOriData[10] == 0x30) &&  //    {'0', ':', '0', ';', ':'}
	             (byteOriData[11] == 0x3A) &&
	             (byteOriData[12] == 0x30) &&
	             (byteOriData[13] == 0x3B) &&
	             (byteOriData[14] == 0x3A)) {
	        // A byte 15 outside 0 to 3 matches no case, here or in the branch below, leaving
	        // fRange at 100 from initParameters and, in this branch, strValue null.
	        switch (byteOriData[15]) {
	        case 0: 
	            fRange = 1000;
	            strValue = "0L";
	            break;
	        case 1:  
	            fRange = 100;
	            strValue = "0L.";
	            break;
	        case 2:  
	            fRange = 10;
	            strValue = "0.L";
	            break;
	        case 3:  
	            fRange = 1;
	            strValue = ".0L";
	            break;
	        }
	        fValue = VALUE_IS_0L;
	    }
	    else {
	        // Any other content is shown as "--.-" with fValue at VALUE_IS_NONE, though byte 15
	        // still sets the range.
	        switch (byteOriData[15]) {
	        case 0: 
	            fRange = 1000;
	            break;
	        case 1:  
	            fRange = 100;
	            break;
	        case 2:  
	            fRange = 10;
	            break;
	        case 3:  
	            fRange = 1;
	            break;
	        }
	        strValue = "--.-";
	        fValue = VALUE_IS_NONE;
	    }
	    
	    // Prefixes the integer range with x, so fRange 10 gives "x10".
	    strRange = new StringBuffer("x").append(Integer.toString((int) fRange)).toString();

	    
	    //  2. Battery -----------------------------------------------
	    if		(byteOriData[5] == 0x00) {
	    	strImage06 = null;
	    }
	    else if (byteOriData[5] <= 0x14) {
	    	strImage06 = "img_bat00";
	    }
	    else if (byteOriData[5] <= 0x28) {
	    	strImage06 = "img_bat01";
	    }
	    else if (byteOriData[5] <= 0x32) {
	    	strImage06 = "img_bat02";
	    }
	    else {
	    	strImage06 = "img_bat03";
	    }
	    // 3. Mode -----------------------------------------------
	    if      ((byteOriData[6] & 0x0C) == 0x04) {
	        strLabel01 = "STUD";
	    }   
	    else if ((byteOriData[6] & 0x0C) == 0x08) {
	        strLabel01 = "REL";
	    }
	    else {
	        strLabel01 = null;
	    }
	    
	    // 4. Metal type & AC -----------------------------------------------
	    if      ((byteOriData[6] & 0x03) == 0x01) {
	      strImage03 = "metal";
	    }
	    else if ((byteOriData[6] & 0x03) == 0x02) {
	      strImage03 = "ac";
	    }
	    else {
	      strImage03 = null;
	    }
	    
	    // 5. Hold -----------------------------------------------
	    if      ((byteOriData[8] & 0x80) == 0x80) {
	      strImage05 = "hold";
	    }
	    else {
	      strImage05 = null;
	    }
	}
}

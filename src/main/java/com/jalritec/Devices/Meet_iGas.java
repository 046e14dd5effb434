/*
 * Decodes 16-byte status frames from a gas meter into display-ready fields: readings as floats and
 * formatted strings, unit, gas type, mode, alarm, hold and low-battery flags, plus labels and tag
 * codes for five on-screen buttons. decodeProtocolData keeps the frame in byteOriData and sends
 * only a 16-entry frame through decodeDataWith16Byte. That method resets every field with
 * initParameters and then decodes only when bytes 3 and 4 identify the MS-WGDM222. The button
 * fields are refreshed from strProductID afterwards, so a frame of another length leaves the
 * previous decode in place.
 */
package com.jalritec.Devices;

import java.text.DecimalFormat;

public class Meet_iGas {
	public String	strProductID;

	/**
	 * Frame from the last decodeProtocolData call; the array reference itself is kept, and
	 * decoding reads indexes 3 to 13 from it.
	 */
	public int[]	byteOriData;
	
	public float	fGasValue;			//	Value of Gas
	public float	fGasRange;			//	Range of Gas
	public float	fTempValue;			//	Value of Temperature
	public float	fHumiValue;			//	Value of Humidity
	public float	fMaxRange;			//	Max Range of Device
	public String	strGasValue;		//	Real Gas Value
	public String	strGasRange;		//	Real Range of Gas
	public String	strGasUnit;			//	"PPM", "%VOL", "%LEL" or "mg/m³"
	public String	strGasInfo;			//	"CO",	"NH3" or "CH4"
	public String	strTempValue;		//	Real Temperature Value
	public String	strTempUnit;		//	Temperature Unit
	public String	strHumiValue;		//	Real Humidity Value
	public String	strHumiUnit;		//	"%"
	public String	strMode;			//	"max", 	"min", "max_min" or null
	public String	strAlarm;			//	"alarm_hi", "alarm_lo" or null
	public String	strHold;
	public String	strLowBat;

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
	
    /**
     * Byte 5 packs the mode in bits 0 to 2, the unit in bits 3 and 4, and single flags in bits 5,
     * 6 and 7; each constant is compared against the byte masked to its own bits.
     */
    private static final int		BYTE05_BIT012_NORMAL= 0x00;
    private static final int		BYTE05_BIT012_MAX	= 0x01;
    private static final int		BYTE05_BIT012_MIN	= 0x02;
    private static final int		BYTE05_BIT012_MAXMIN= 0x03;
    	
    private static final int		BYTE05_BIT34_PPM	= 0x00;
    private static final int		BYTE05_BIT34_VOL	= 0x08;
    private static final int		BYTE05_BIT34_LEL	= 0x10;
    private static final int		BYTE05_BIT34_MGM3	= 0x18;
    private static final int		BYTE05_BIT5_HOLD	= 0x20;
    private static final int		BYTE05_BIT6_TF		= 0x40;
    private static final int		BYTE05_BIT7_LOWBAT	= 0x80;
    
    /**
     * Only the two low bits of byte 6 are tested: 2 means low alarm and 3 means high, while 0 and
     * 1 leave strAlarm null.
     */
    private static final int		BYTE06_BIT01_ALARML	= 0x02;
    private static final int		BYTE06_BIT01_ALARMH	= 0x03;
    
    /**
     * Byte 7 is compared whole, not masked, so any value other than 0, 1 or 2 leaves strGasInfo
     * null.
     */
    private static final int		BYTE07_BIT01_CO		= 0x00;
    private static final int		BYTE07_BIT01_NH3	= 0x01;
    private static final int		BYTE07_BIT01_CH4	= 0x02;
    

    public	Meet_iGas() {
        initParameters();
    }

    //  ===== // Init All Parameters ==========================================
    public	void initParameters() {
    	
    	fGasValue	= 0;
    	fGasRange	= 1000;
    	fTempValue	= 0;
    	fHumiValue	= 0;
    	fMaxRange	= 6;
    	
    	strGasValue	= null;
    	// Starts with an x prefix, while decoding writes the range without it, for example "1000"
    	// or "10".
    	strGasRange	= "x1000";
    	strGasUnit	= null;
    	strGasInfo	= null;
    	strTempValue= null;
    	strTempUnit	= "°C";
    	strHumiValue= null;
    	strHumiUnit	= "%";
    	strMode		= null;
    	strAlarm	= null;
    	strHold		= null;
    	strLowBat	= null;
    	strProductID= null;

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

	//  ===== // Decode Protocol Data ==========================================
	public	void	decodeProtocolData(int[] bData, int nLength) {
		
		byteOriData = bData;
		
		// Any other length skips decoding: byteOriData is replaced, but every decoded field keeps
		// its value from the previous 16-byte frame.
		if	(nLength == 16) {
			decodeDataWith16Byte();
		}
		
		// strProductID is null when the last decoded frame was not recognised, and in that case
		// initParameters has already blanked the buttons.
		if	(strProductID != null) {
			getButtonTitle(strProductID);
		}
	}

    //  ===== // Button Title dependent on Product ID ==========================
    public	void	getButtonTitle(String strProductName) {

        // The == test matches because decodeDataWith16Byte assigns strProductID this same literal.
        if      (strProductName == "MS-WGDM222") {
            strButtonTitle01 = "Gas";
            strButtonTitle02 = "°C/°F";
            strButtonTitle03 = "Mode";
            strButtonTitle04 = "Hold";
            strButtonTitle05 = "Off";
            nButtonTag01    = 0x14;    //  Gas Range Button
            nButtonTag02    = 0x13;    //  Tempr. Unit Button
            nButtonTag03    = 0x10;    //  Mode Button
            nButtonTag04    = 0x11;    //  Hold Button
            nButtonTag05    = 0x12;    //  Off Button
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
    
	//  ===== // Decode 16-Byte Data ===========================================
	private	void	decodeDataWith16Byte() {
		
   	    // Resetting first means that an unrecognised product, with bytes 3 and 4 not 0x11 and
   	    // 0x01, leaves strProductID null and all fields at their defaults, including hold and low
   	    // battery.
   	    initParameters();

		if (((byteOriData[3] == 0x11) && (byteOriData[4] == 0x01))) {
			strProductID = "MS-WGDM222";
			fMaxRange = 6;
			gdmeter_decode_gdm222();
		}
    }
	
	private	void	gdmeter_decode_gdm222() {
	
		//  1. Mode Value ------------------------------------------------------
		if		(((byteOriData[5] & 0x07) == BYTE05_BIT012_NORMAL)) {
			strMode = null;
		}
		else if (((byteOriData[5] & 0x07) == BYTE05_BIT012_MAX)) {
			strMode = "max";
		}
		else if (((byteOriData[5] & 0x07) == BYTE05_BIT012_MIN)) {
			strMode = "min";
		}
		else if (((byteOriData[5] & 0x07) == BYTE05_BIT012_MAXMIN)) {
			strMode = "max_min";
		}
		
		//  2. Gas Unit --------------------------------------------------------
		if		(((byteOriData[5] & 0x18) == BYTE05_BIT34_PPM)) {
			strGasUnit = "PPM";
		}
		else if (((byteOriData[5] & 0x18) == BYTE05_BIT34_VOL)) {
			strGasUnit = "%VOL";
		}
		else if (((byteOriData[5] & 0x18) == BYTE05_BIT34_LEL)) {
			strGasUnit = "%LEL";
		}
		else if (((byteOriData[5] & 0x18) == BYTE05_BIT34_MGM3)) {
			strGasUnit = "mg/m³";
		}
		
		//  3. Hold ------------------------------------------------------------
		if				(((byteOriData[5] & 0x20) == BYTE05_BIT5_HOLD)) {
			strHold = "hold";
		}
		
		//  4. Temperature Unit ------------------------------------------------
		if				(((byteOriData[5] & 0x40) == BYTE05_BIT6_TF)) {
			strTempUnit = "°F";
		}
		else {
			strTempUnit = "°C";
		}
		
		//  5. Low Battery Warning ---------------------------------------------
		if				(((byteOriData[5] & 0x80) == BYTE05_BIT7_LOWBAT)) {
			strLowBat = "low_bat";
		}
	
		//  6. Alarm ---------------------------------------------------------
		if				(((byteOriData[6] & 0x03) == BYTE06_BIT01_ALARML)) {
			strAlarm = "alarm_lo";
		}
		else if	(((byteOriData[6] & 0x03) == BYTE06_BIT01_ALARMH)) {
			strAlarm = "alarm_hi";
		}
		
		//  7. Gas Information ---------------------------------------------------------
		if				((byteOriData[7] == BYTE07_BIT01_CO)) {
			strGasInfo = "CO";
		}
		else if		((byteOriData[7] == BYTE07_BIT01_NH3)) {
			strGasInfo = "NH3";
		}
		else if		((byteOriData[7] == BYTE07_BIT01_CH4)) {
			strGasInfo = "CH4";
		}
		
		//  8. Temperature ---------------------------------------------------------
		int nTemp;
		
		// Bytes 8 and 9 form a big-endian count of tenths: 0x01 and 0x02 give 258, shown as
		// "25.8". The "#0.0" pattern always shows one digit before the point and one after it.
		nTemp = (byteOriData[8] << 0x08) + byteOriData[9];
		fTempValue = (float) nTemp / 10;
		DecimalFormat df0 = new DecimalFormat("#0.0");
		strTempValue = df0.format(fTempValue);
		
		//  9. Humidity ---------------------------------------------------------
		fHumiValue = (float) ((byteOriData[10] << 0x08) + byteOriData[11]) / 10;
		DecimalFormat df1 = new DecimalFormat("#0.0");
		strHumiValue = df1.format(fHumiValue);
		
		// 10. Gas Value ---------------------------------------------------------
		int nVal;
		nVal = (byteOriData[12] << 0x08) + byteOriData[13];
		// PPM readings are whole numbers with range 1000, and every other unit is in tenths with
		// range 10. For example, 0x00 and 0x7B in bytes 12 and 13 give "123" in PPM but "12.3"
		// otherwise.
		if (strGasUnit == "PPM") {
			fGasValue = nVal;
			strGasValue = Integer.toString((int) fGasValue);
			fGasRange = 1000;
		}
		else {
			fGasValue = (float) nVal / 10;
			DecimalFormat df = new DecimalFormat("#0.0");
			strGasValue = df.format(fGasValue);
			fGasRange = 10;
		}
		// Here the range string carries no x prefix, unlike the "x1000" default from
		// initParameters.
		strGasRange = Integer.toString((int) fGasRange);
	}
}

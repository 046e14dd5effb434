/*
 * Turns 18-element status packets from several kinds of handheld meter into display-ready public
 * fields: temperature and humidity readings, an illuminance reading, unit and mode labels, icon
 * names, range scales and button titles. A caller builds the object, passes each packet to
 * decodeProtocolData, then reads the public fields. decodeDataWith18Byte clears the per-packet
 * fields through initParameters and picks one private decoder from bytes 3 and 4. That decoder
 * reads flag bits from bytes 5–7 and big-endian values from bytes 8–13, and for humidity-capable
 * models also fills the fW*, fDP* and fWB* values and the strLabel05/strLabel06 summary lines.
 * fMin, fMax and strUnitOld are not cleared by initParameters, so the illuminance decoder can
 * track its minimum and maximum across packets.
 */
package com.jalritec.Devices;

import java.text.DecimalFormat;

public class Meet_iThermo {
    
    /***********************************Const  Value for iThermo************************************/
	private final static float MATH_A = -27405.525F;
	/**
	 * MATH_A to MATH_G and MATH_R appear only in the exponential that yields Pvs. MATH_P is the
	 * constant that Pv and Pvs are subtracted from in the W and Ws ratios.
	 */
	private final static float MATH_B =  97.5413F;
	private final static float MATH_C = -0.146244F;
	private final static float MATH_D =  1.2558e-4F;
	private final static float MATH_E = -4.85020e-8F;
	private final static float MATH_F = 4.34903F;
	private final static float MATH_G = 3.9381e-3F;
	private final static float MATH_R = 2.21056500e7F;
	private final static float MATH_P = 1.013250e5F;
    
    /**
     * The BYTE06_* masks are tested against byteOriData[5], the BYTE07_* masks against
     * byteOriData[6] and the BYTE08_* masks against byteOriData[7]. Only the two decoders that
     * share byte layout 5–7 use them; the other decoders test literal masks.
     */
    private final static int BYTE06_BIT0_OBJ 	 = 0x01;
    private final static int BYTE06_BIT1_K 	     = 0x02;
    private final static int BYTE06_BIT2_AMB 	 = 0x04;
    private final static int BYTE06_BIT3_UINT 	 = 0x08;
    private final static int BYTE06_BIT4_HOLD 	 = 0x10;
    private final static int BYTE06_BIT5_SCAN 	 = 0x20;
    private final static int BYTE06_BIT6_LBAT 	 = 0x40;
    
    private final static int BYTE07_BIT0_MAX 	 = 0x01;
    private final static int BYTE07_BIT1_MIN 	 = 0x02;
    private final static int BYTE07_BIT2_AVG 	 = 0x04;
    private final static int BYTE07_BIT3_DIF 	 = 0x08;
    private final static int BYTE07_BIT4_AHI 	 = 0x10;
    private final static int BYTE07_BIT5_ALO     = 0x20;
    private final static int BYTE07_BIT6_FHI 	 = 0x40;
    private final static int BYTE07_BIT7_FLO     = 0x80;
    
    private final static int BYTE08_BIT0_LAS 	 = 0x01;
    private final static int BYTE08_BIT1_ESS     = 0x02;
    private final static int BYTE08_BIT2_RH 	 = 0x04;
    private final static int BYTE08_BIT3_DHI     = 0x08;
    private final static int BYTE08_BIT4_DLO     = 0x10;
    private final static int BYTE08_BIT5_BL 	 = 0x20;
    private final static int BYTE08_BIT6_DISNONE = 0x40;
    private final static int BYTE08_BIT7_EW 	 = 0x80;

    /***********************************Const  Value for Illuximeter************************************/
    private final static float VALUE_IS_ERR   =  10001;
    /**
     * Sentinels stored in a float reading in place of a measured value. Hi states store
     * VALUE_IS_NONE and Lo states store VALUE_IS_0L. The illuminance decoder skips min/max
     * tracking when the value equals VALUE_IS_0L or VALUE_IS_EF.
     */
    private final static float VALUE_IS_EF    = -10001;
    private final static float VALUE_IS_NONE  =  10000;
    private final static float VALUE_IS_0L    = -10000;

    /***********************************  Variable for iThermo ************************************/
    //原始数据
    public int[]    byteOriData;
    /**
     * byteOriData holds the caller's array by reference. Every decoder treats each element as an
     * unsigned byte (0–255) and reads indexes up to 13, so a shorter array throws
     * ArrayIndexOutOfBoundsException. Below, the 00 fields hold the main reading, the 01 fields
     * the second reading and the 02 fields the third. Each one has a float, a formatted string and
     * a unit string.
     */
    public float  	fValue00;
    public String	strValue00;
    public String   strUnit00;
    public float  	fValue01;
    public String	strValue01;
    public String   strUnit01;
    public float  	fValue02;
    public String	strValue02;
    public String   strUnit02;
    /**
     * Scale values the decoders pick per unit and model, such as 100 for °C and 1000 for °F.
     * strRange00 is built from fRange00 as "x" plus the integer, giving for example "x100".
     * initParameters does not clear strRange00, so a packet whose decoder skips it keeps the
     * previous text.
     */
    public float  	fRange00;
    public float  	fRange01;
    public float  	fRange02;
    public float  	fMaxRange;
    public String   strRange00;
    public String   strDHi;
    public String   strDLo;
    public String   strEss;
    public String   strRH;
    public String   strImage02;
    public String   strImage03;
    public String   strImage05;
    public String   strImage06;
    public String   strLabel01;
    public String   strLabel02;
    public String   strLabel03;
    public String   strLabel04;
    public String   strLabel05;
    public String   strLabel06;
    public String   strButtonTitle01;
    public String   strButtonTitle02;
    public String   strButtonTitle03;
    public String   strButtonTitle04;
    public String   strButtonTitle05;
    public int      nButtonTag01;
    public int      nButtonTag02;
    public int      nButtonTag03;
    public int      nButtonTag04;
    public int      nButtonTag05;
    /**
     * Set to true only by the decoder that reads byte 6 bits 6 and 7. They are cleared again for
     * every decoded packet.
     */
    public boolean  isAHFlash;
    public boolean  isALFlash;
    public String   strProductID;
//其他样式字段
    public String   strExtInfo0;
    public String   strExtInfo1;
    public String   str3in1Mode;

    /**
     * Hi/Lo state strings filled only by the decoder that reads byte 6 bits 3–6 as separate
     * temperature and humidity overrange flags.
     */
    public String   strTPHi;
    public String   strTPLo;
    public String   strRHHi;
    public String   strRHLo;

    /**
     * Values derived from a temperature and humidity pair. They are written only when a decoder
     * runs the humidity calculation. initParameters leaves them alone, so they keep the last
     * computed values between such packets.
     */
    public float    fWGKG;
    public float    fWGPP;
    public float    fWSGKG;
    public float    fWSGPP;
    public float    fDPC;
    public float    fDPF;
    public float    fWBC;
    public float    fWBF;
    
/**********************  Variable for Illuximeter ***************************/
    
    public float   fMin;
    /**
     * Running illuminance extremes and the unit they belong to. They start at Java defaults (0, 0,
     * null). The illuminance decoder resets them when the unit changes and keeps them across
     * packets otherwise.
     */
    public float   fMax;
    public String  strUnitOld = null;

    /**
     * Restores every per-packet field to its idle state. Decoders mostly write a field only when a
     * flag bit is set, so without this reset, labels and icons from an earlier packet would
     * persist. Runs from the constructor and at the start of each 18-element decode.
     */
    public void initParameters()
    {
    	//Value0
        fValue00 = 0;
        fValue01 = 0;
        fValue02 = 0;
        // Default scales: a main reading at 100 for °C, a second reading at 1 and a third at 100.
        // Decoders overwrite these once they know the unit.
        fRange00 = 100;
        fRange01 = 1;
        fRange02 = 100;
        fMaxRange = 6;

        //Flag
        isAHFlash = false;
        isALFlash = false;

        //String value
        strValue00 = null;
        strValue01 = null;
        strValue02 = null;
        strUnit00  = null;
        strUnit01  = null;
        strUnit02  = null;
        strDHi     = null;
        strDLo     = null;
        strEss     = null;
        strRH      = null;
        strProductID = null;
//String Value01
        strLabel01 = null;
        strLabel02 = null;
        strLabel03 = null;
        strLabel04 = null;
        // Placeholder summary lines. Decoders that do not compute derived humidity values leave
        // this text in place, except two decoders that set both lines to null.
        strLabel05 = "WGKG:---.-/WSGKG:---.-/WB:---.-/VP:--";
        strLabel06 = "WGPP:---.-/WSGPP:---.-/DP:---.-";
        strImage02 = null;
        strImage03 = null;
        strImage05 = null;
        strImage06 = null;

        
        //String Value02
        strButtonTitle01 = " ";
        // A blank title with tag 0xff marks a button slot as unused. Every branch of
        // getButtonTitle writes all ten fields.
        strButtonTitle02 = " ";
        strButtonTitle03 = " ";
        strButtonTitle04 = " ";
        strButtonTitle05 = " ";
        nButtonTag01 = 0xff;
        nButtonTag02 = 0xff;
        nButtonTag03 = 0xff;
        nButtonTag04 = 0xff;
        nButtonTag05 = 0xff;
        
        str3in1Mode = null;
        strTPHi = null;
        strTPLo = null;
        strRHHi = null;
        strRHLo = null;
    }

    /**
     * Chooses one of three button layouts by product ID and falls back to five unused slots. The
     * parameter shadows the field of the same name; decodeProtocolData passes the field in.
     */
    public void getButtonTitle(String strProductID)
    {
        // Six thermometer IDs share a five-button layout with tags 0x14 then 0x10–0x13. Any ID not
        // listed in the three branches, including the humidity-only models, gets the blank layout
        // in the final else.
        if(strProductID == "MS-WIT02" || strProductID == "MS-WIT02K" || strProductID == "MS-WIFT01" || strProductID == "MS-WIFT01B" || strProductID == "MS-WIT01" || strProductID == "MS-WIT03") {
            strButtonTitle01 = "Unit";
            strButtonTitle02 = "Mode";
            strButtonTitle03 = "B.Light";
            strButtonTitle04 = "Laser";
            strButtonTitle05 = "Auto";
            nButtonTag01 = 0x14;
            nButtonTag02 = 0x10;
            nButtonTag03 = 0x11;
            nButtonTag04 = 0x12;
            nButtonTag05 = 0x13;
        } else if (strProductID == "MS-WTPM1") {
            strButtonTitle01 = " ";
            strButtonTitle02 = "Unit";
            strButtonTitle03 = "Mode";
            strButtonTitle04 = "B.Light";
            strButtonTitle05 = " ";
            nButtonTag01 = 0xff;
            nButtonTag02 = 0x10;
            nButtonTag03 = 0x11;
            nButtonTag04 = 0x12;
            nButtonTag05 = 0xff;
        } else if (strProductID == "MS-WLDM1") {
            strButtonTitle01 = " ";
            strButtonTitle02 = "Unit";
            strButtonTitle03 = "Mode";
            strButtonTitle04 = "B.Light";
            strButtonTitle05 = " ";
            nButtonTag01 = 0xff;
            // Same titles as the preceding branch, but the tags for the second and third slots are
            // swapped: Unit sends 0x11 and Mode sends 0x10.
            nButtonTag02 = 0x11;
            nButtonTag03 = 0x10;
            nButtonTag04 = 0x12;
            nButtonTag05 = 0xff;
        } else {
            // Also reached for a product ID set by a decoder that has no button layout here.
            strButtonTitle01 = " ";
            strButtonTitle02 = " ";
            strButtonTitle03 = " ";
            strButtonTitle04 = " ";
            strButtonTitle05 = " ";
            nButtonTag01 = 0xff;
            nButtonTag02 = 0xff;
            nButtonTag03 = 0xff;
            nButtonTag04 = 0xff;
            nButtonTag05 = 0xff;
        }
    }

    /**
     * Runs initParameters so the public fields hold their idle values before the first packet
     * arrives.
     */
    public Meet_iThermo ()
    {
        initParameters();
    }

    /**
     * Entry point for each packet. Only nPackLen 18 triggers decoding. For any other length,
     * byteOriData is still replaced but every decoded field keeps the previous packet's values.
     */
    public void decodeProtocolData(int[] byteAdData, int nPackLen)
    {
        this.byteOriData = byteAdData;
        // The array's real length is not compared with nPackLen; indexes 3–13 must exist whenever
        // the length argument is 18.
        if(nPackLen == 18) decodeDataWith18Byte();
        // If an 18-element packet matched no model, initParameters has already set strProductID to
        // null, so the blank titles from the reset stay. For other lengths, the titles are rebuilt
        // from the previous ID.
        if(strProductID != null) getButtonTitle(strProductID);
    }

    private void decodeDataWith18Byte()
    {
    	// Must run before the dispatch so that flags, labels and strings from the previous packet
    	// do not leak into this one.
    	initParameters();
        // Byte 3 selects a device family (0x12, 0x13 or 0x16) and byte 4 a model within it.
        // fMaxRange gets a per-family default here, which some decoders then override by unit. A
        // packet matching no pair leaves every field as initParameters set it.
        if(byteOriData[3] == 0x12 && byteOriData[4] == 1)  {strProductID = "MS-WIT02"; fMaxRange = 6; irthermometer_detector_decode_wit02();}
        else if(byteOriData[3] == 0x12 && byteOriData[4] == 2)  {strProductID = "MS-WIT02K"; fMaxRange = 6; irthermometer_detector_decode_wit02();}
        else if(byteOriData[3] == 0x12 && byteOriData[4] == 3)  {strProductID = "MS-WIT01"; fMaxRange = 6; irthermometer_detector_decode_wit01();}
        else if(byteOriData[3] == 0x12 && byteOriData[4] == 5)  {strProductID = "MS-WIFT01"; fMaxRange = 6; irthermometer_detector_decode_wit02();}
        else if(byteOriData[3] == 0x12 && byteOriData[4] == 7)  {strProductID = "MS-WIFT01B"; fMaxRange = 6; irthermometer_detector_decode_wit02();}
        else if(byteOriData[3] == 0x12 && byteOriData[4] == 9)  {strProductID = "MS-WIT03"; fMaxRange = 6; irthermometer_detector_decode_wit01();}
        else if(byteOriData[3] == 0x13 && byteOriData[4] == 1)  {strProductID = "MS-WKTHD1";fMaxRange = 2; irthermometer_detector_decode_wkthd1();}
        else if(byteOriData[3] == 0x13 && byteOriData[4] == 2)  {strProductID = "MS-WTPT9283";fMaxRange = 2; irthermometer_detector_decode_wtpt9283();}
        else if(byteOriData[3] == 0x13 && byteOriData[4] == 3)  {strProductID = "MS-WKTHD2";fMaxRange = 2; irthermometer_detector_decode_wkthd2();}
        else if(byteOriData[3] == 0x13 && byteOriData[4] == 4)  {strProductID = "MS-WTPM1";fMaxRange = 2; irthermometer_detector_decode_wtpm1();}
        else if(byteOriData[3] == 0x16 && byteOriData[4] == 1)  {strProductID = "MS-WLDM1";fMaxRange = 20; iluxmeter_detector_decode_wldm1();}
        else if((byteOriData[3] == 0x12) && (byteOriData[4] == 0xf0)) {strProductID = "MS-TEST";fMaxRange = 6; irthermometer_detector_decode_test();}

    }

/*************************************************************************************
 ***********************************IR Thermometer************************************
 *************************************************************************************/
    private void irthermometer_detector_decode_wit02()
    {
        //Byte5
        if(
            ((byteOriData[5] & 0x07) == BYTE06_BIT0_OBJ)
        )
        {
            // The low three bits of byte 5 must equal exactly one mask. A value such as 0x03
            // matches no branch and leaves strLabel01 null.
            strLabel01 = "O";
        }
        else if(
           ((byteOriData[5] & 0x07) == BYTE06_BIT1_K)
        )
        {
            strLabel01 = "K";
        }
        else if(
           ((byteOriData[5] & 0x07) == BYTE06_BIT2_AMB)
        )
        {
            strLabel01 = "A";
        }

        // These two tests cover both states of bit 3, so strUnit00 is always either °F or °C after
        // this point. Later unit checks rely on that.
        if((byteOriData[5] & 0x08) == BYTE06_BIT3_UINT)
        {
            strUnit00 = "\u00B0F";
        }
        if(( byteOriData[5] & 0x08) == 0)
        {
            strUnit00 = "\u00B0C";
        }
        
        // Bits 4 and 5 are compared as a pair. With both set (0x30), neither hold nor scan is
        // shown.
        if((byteOriData[5] & 0x30) == BYTE06_BIT4_HOLD)
        {
            strImage05 = "hold";
        }
        else if((byteOriData[5] & 0x30) == BYTE06_BIT5_SCAN)
        {
            strImage05 = "scan";
        }
        // Low-battery flag; strImage06 stays null when the bit is clear.
        if((byteOriData[5] & 0x40) == BYTE06_BIT6_LBAT)
        {
            strImage06 = "img_bat00";
        }


        //Byte6
        if((byteOriData[6] & 0x0f) == BYTE07_BIT0_MAX)
        {
            // Byte 6's low nibble selects a single statistic. A nibble with more than one bit set,
            // such as 0x03, gives no label.
            strLabel02 = "Max";
        }
        else if((byteOriData[6] & 0x0f) == BYTE07_BIT1_MIN)
        {
            strLabel02 = "Min";
        }
        else if((byteOriData[6] & 0x0f) == BYTE07_BIT2_AVG)
        {
            strLabel02 = "Avg";
        }
        else if((byteOriData[6] & 0x0f) == BYTE07_BIT3_DIF)
        {
            strLabel02 = "Diff";
        }
        if((byteOriData[6] & 0x10) == BYTE07_BIT4_AHI)
        {
            strLabel03 = "Alm.H";
        }
        if((byteOriData[6] & 0x20) == BYTE07_BIT5_ALO)
        {
            strLabel04 = "Alm.L";
        }
        // Bits 6 and 7 only raise the flash flags. The alarm labels above depend on bits 4 and 5
        // separately.
        if((byteOriData[6] & 0x40) == BYTE07_BIT6_FHI)
        {
            isAHFlash = true;
        }
        if((byteOriData[6] & 0x80) == BYTE07_BIT7_FLO)
        {
            isALFlash = true;
        }

        //Byte7
        if((byteOriData[7] & 0x01) == BYTE08_BIT0_LAS)
        {
            // Byte 7 bits are independent: each set bit fills its own string, and bit 6 is read
            // later only for two product IDs.
            strImage02 = "laser";
        }
        if((byteOriData[7] & 0x02) == BYTE08_BIT1_ESS)
        {
            strEss = "E";
        }
        if((byteOriData[7] & 0x04) == BYTE08_BIT2_RH)
        {
            strRH = "RH%";
        }
        if((byteOriData[7] & 0x08) == BYTE08_BIT3_DHI)
        {
            strDHi = "Value_Hi";
        }
        if((byteOriData[7] & 0x10) == BYTE08_BIT4_DLO)
        {
            strDLo = "Value_Lo";
        }
        if((byteOriData[7] & 0x20) == BYTE08_BIT5_BL)
        {
            strImage03 = "light";
        }
        // Tested after byte 5, so a set bit 7 overrides any O/K/A label chosen earlier.
        if((byteOriData[7] & 0x80) == BYTE08_BIT7_EW)        {
            strLabel01 = "F";
        }

        // Scale follows the unit fixed above: °F readings use 1000, °C readings use 100.
        if(strUnit00 == "\u00B0F")
        {
            fRange00 = 1000;
        }
        else
        {
            fRange00 = 100;
        }

        // Bytes 10–11 form an unsigned second reading without sign handling. E scales by 1/100 and
        // RH by 1/10. For raw 95, E gives 0.95 ("0.95") and RH gives 9.5 ("9.5"). If both bits are
        // set, the RH line runs last and wins.
        int nValue03 = byteOriData[10] * 256 + byteOriData[11];
        if(strEss == "E") {fValue01 = (float)nValue03/100; strValue01 = new DecimalFormat("#0.00").format(fValue01); strUnit01 = "E"; fRange01 = 1;}
        if(strRH == "RH%"){ fValue01 = (float)nValue03/10;  strValue01 = new DecimalFormat("#0.0").format(fValue01); strUnit01 = "RH%";fRange01 = 10;}
        // With neither E nor RH, fValue01 is set to 1000 with a zero scale, and strValue01 and
        // strUnit01 stay null.
        if(strEss == null && strRH == null) {fValue01 = 1000; fRange01 = 0;}


        // Bytes 8–9 form a big-endian 16-bit word. When bit 15 is set, ~(x ^ 0xffff) equals x −
        // 65536, which sign-extends it. Example: 0xFF, 0x38 gives 65336, then −200, and fValue00
        // becomes −20.0.
        int nValue01 = byteOriData[8] * 256 + byteOriData[9];
        if((nValue01 & 0x8000) == 0x8000) nValue01 = ~(nValue01 ^ 0xffff);
        // When Hi or Lo is shown, strRange00 stays null and nothing else in the block is decoded.
        if(strDHi == "Value_Hi") {fValue00 = VALUE_IS_NONE; strValue00 = "Hi";}
        else if(strDLo =="Value_Lo")  {fValue00 = VALUE_IS_0L; strValue00 = "Lo";}
        else {fValue00 = (float)nValue01/10; strValue00 = new DecimalFormat("#0.0").format(fValue00); strRange00 = new StringBuffer("x").append(Integer.toString((int)fRange00)).toString();
        	// For these two IDs, byte 7 bit 6 blanks the displayed text while fValue00 keeps the
        	// number. This path also skips the third reading and the humidity calculation.
        	if(strProductID == "MS-WIFT01" || strProductID == "MS-WIFT01B") { if((byteOriData[7] & 0x40) == BYTE08_BIT6_DISNONE) strValue00 = null; }
            else
            {
                //3 in1
                int nValue02 = byteOriData[12] * 256 + byteOriData[13];
                // Same 16-bit sign extension as the main reading, applied to bytes 12–13.
                if((nValue02 & 0x8000) == 0x8000) nValue02 = ~(nValue02 ^ 0xffff);
                // The third reading is kept as a whole number with no division, for example raw
                // 250 gives "250". Its unit is a single space.
                fValue02 = (float)nValue02; strValue02 = Integer.toString((int)fValue02); strUnit02 = " ";fRange02 = 1000;
                if(strRH != null)
                {
                	double t;
                    // Puts the main reading in Celsius for the formulas. °F uses (F − 32)/1.8, so
                    // 77.0 becomes 25.0.
                    if(strUnit00 == "\u00B0C")
                    	t = fValue00;
                    else
                    	t = (fValue00 - 32)/1.8;
                    // T is the Celsius value offset by 273.15; only Pvs uses it.
                    double T = t + 273.15;
                    
                    double rh = fValue01;
                    double RH = rh/100;
                    // Pvs is MATH_R times e raised to a quartic polynomial in T divided by a
                    // quadratic in T. It depends on temperature alone.
                    double Pvs = MATH_R	*	Math.exp((MATH_A + MATH_B*T + MATH_C*Math.pow(T, 2) + MATH_D*Math.pow(T, 3) + MATH_E*Math.pow(T, 4))
                    									/
                    								(MATH_F*T - MATH_G*Math.pow(T, 2)));
                    // Pv scales Pvs by the humidity fraction, so 50.0 % gives half of Pvs.
                    double Pv = RH	*	Pvs;
                    // W and Ws apply the same ratio form, k·P/(MATH_P − P), to Pv and Pvs, with k
                    // = 0.6219 and 0.62198 respectively.
                    double W = 621.9e-3	*	Pv / (MATH_P - Pv);
                    double Ws = 621.98e-3	*	Pvs / (MATH_P - Pvs);
                    // h combines t and W linearly; the summary lines show it after the VP tag.
                    double h = (1.006 * t + (2501 + 1.805 * t ) * W);
                    double tdp;
                    // The dew-point polynomial in ln(Pv) has separate coefficients below 0 °C. A
                    // humidity of 0 makes Pv 0 and ln(Pv) negative infinity, so tdp and its °F
                    // copy are not finite.
                    if(t<0)
                    	tdp = ((-60.450 + 7.0322 * Math.log (Pv)) + 0.37 * Math.pow (Math.log(Pv), 2));
                    else
                    	tdp = ((-35.957 - 1.8726 * Math.log (Pv)) + 1.1689 * Math.pow (Math.log(Pv), 2));
                    
                    // tw is a polynomial directly in t (°C) and rh (percent, not fraction), with
                    // no use of Pv.
                    double tw = -5.806 + 0.672 * t - 0.006 * t * t + (0.061 + 0.004 * t + 0.0000990 * t * t) * rh + (-0.000033 - 0.000005 * t - 0.000000100 * t * t) * rh * rh;
                    
                    // The cast binds to W only, so the multiply runs in float. The PP fields are
                    // the KG fields times 7.000027. The °F copies use ·1.8 + 32.
                    fWGKG = (float)W*1000;
                    fWGPP = (float)W*1000*7.000027F;
                    fWSGKG = (float)Ws*1000;
                    fWSGPP = (float)Ws*1000*7.000027F;
                    fDPC = (float)tdp;
                    fDPF = (float)(tdp*1.8F)+32;
                    fWBC = (float)tw;
                    fWBF = (float)(tw*1.8F)+32;
                    
                    // Summary lines use the °C or °F copies to match the display unit. In this
                    // decoder VP shows h rounded to a whole number with at least two digits, for
                    // example 7 gives "07".
                    if(strUnit00 == "\u00B0C") {
                        strLabel05 = new StringBuffer("WGKG:").append(new DecimalFormat("#0.0").format(fWGKG)).append("/WSGKG:").append(new DecimalFormat("0.0").format(fWSGKG)).append("/WB:").append(new DecimalFormat("0.0").format(fWBC)).append("/VP:").append(new DecimalFormat("#00").format(Math.round(h))).toString();
                        strLabel06 = new StringBuffer("WGPP:").append(new DecimalFormat("#0.0").format(fWGPP)).append("/WSGPP:").append(new DecimalFormat("0.0").format(fWSGPP)).append("/DP:").append(new DecimalFormat("0.0").format(fDPC)).toString();
                    }
                    else {
                        strLabel05 = new StringBuffer("WGKG:").append(new DecimalFormat("#0.0").format(fWGKG)).append("/WSGKG:").append(new DecimalFormat("0.0").format(fWSGKG)).append("/WB:").append(new DecimalFormat("0.0").format(fWBF)).append("/VP:").append(new DecimalFormat("#00").format(Math.round(h))).toString();
                        strLabel06 = new StringBuffer("WGPP:").append(new DecimalFormat("#0.0").format(fWGPP)).append("/WSGPP:").append(new DecimalFormat("0.0").format(fWSGPP)).append("/DP:").append(new DecimalFormat("0.0").format(fDPF)).toString();
                    }
                }
            }
        }
    }

    /**
     * Decodes bytes 5 and 7 exactly as the decoder above and the main reading from bytes 8–9. It
     * reads no byte 6 statistics and no second or third value, so strEss and strRH are set but
     * fValue01 stays 0 with strValue01 null.
     */
    private void irthermometer_detector_decode_wit01()
    {
        //Byte5
        if(
                ((byteOriData[5] & 0x07) == BYTE06_BIT0_OBJ)
                )
        {
            strLabel01 = "O";
        }
        else if(
                ((byteOriData[5] & 0x07) == BYTE06_BIT1_K)
                )
        {
            strLabel01 = "K";
        }
        else if(
                ((byteOriData[5] & 0x07) == BYTE06_BIT2_AMB)
                )
        {
            strLabel01 = "A";
        }

        // As above, the paired tests on bit 3 guarantee strUnit00 is set.
        if((byteOriData[5] & 0x08) == BYTE06_BIT3_UINT)
        {
            strUnit00 = "\u00B0F";
        }
        if((byteOriData[5] & 0x08) == 0)
        {
            strUnit00 = "\u00B0C";
        }
        if((byteOriData[5] & 0x30) == BYTE06_BIT4_HOLD)
        {
            strImage05 = "hold";
        }
        else if((byteOriData[5] & 0x30) == BYTE06_BIT5_SCAN)
        {
            strImage05 = "scan";
        }
        if((byteOriData[5] & 0x40) == BYTE06_BIT6_LBAT)
        {
            strImage06 = "img_bat00";
        }
        //Byte7
        if((byteOriData[7] & 0x01) == BYTE08_BIT0_LAS) strImage02 = "laser";
        // Each byte 7 bit is tested on its own, one line per flag. This decoder does not test bit
        // 7.
        if((byteOriData[7] & 0x02) == BYTE08_BIT1_ESS) strEss = "E";
        if((byteOriData[7] & 0x04) == BYTE08_BIT2_RH) strRH = "RH%";
        if((byteOriData[7] & 0x08) == BYTE08_BIT3_DHI) strDHi = "Value_Hi";
        if((byteOriData[7] & 0x10) == BYTE08_BIT4_DLO) strDLo = "Value_Lo";
        if((byteOriData[7] & 0x20) == BYTE08_BIT5_BL) strImage03 = "light";

        if(strUnit00 == "\u00B0F")
        {
            fRange00 = 1000;
        }
        else
        {
            fRange00 = 100;
        }

        // Bytes 8–9, sign-extended and divided by 10; Hi and Lo override the number, as in the
        // previous decoder.
        int nValue01 = byteOriData[8] * 256 + byteOriData[9];
        if((nValue01 & 0x8000) == 0x8000) nValue01 = ~(nValue01 ^ 0xffff);
        if(strDHi == "Value_Hi") {fValue00 = VALUE_IS_NONE; strValue00 = "Hi";}
        else if(strDLo =="Value_Lo")  {fValue00 = VALUE_IS_0L; strValue00 = "Lo";}
        else {fValue00 = (float)nValue01/10; strValue00 = new DecimalFormat("#0.0").format(fValue00); strRange00 = new StringBuffer("x").append(Integer.toString((int)fRange00)).toString();}
    }

    /**
     * Here the main reading comes from bytes 10–11 and humidity from bytes 8–9, reversed from the
     * first decoder. The device value is always in Celsius tenths and converted for °F display.
     * The humidity calculation runs on every packet, whether or not byte 5 bit 1 is set.
     */
    private void irthermometer_detector_decode_wkthd1()
    {
        //Byte5
        if((byteOriData[5] & 0x01) == 0x01)
        {
            strUnit00 = "\u00B0F";
        }
        else
        {
            strUnit00 = "\u00B0C";
        }
        
        // Byte 5 in this layout: bit 0 selects °F, bit 1 sets RH and bit 2 sets low battery.
        if((byteOriData[5] & 0x04) == 0x04)
        {
            strImage06 = "img_bat00";
        }
        if((byteOriData[5] & 0x02) == 0x02)
        {
            strRH = "RH%";
        }

        //RangeValue
        if(strUnit00 == "\u00B0F")
        {
            // Overrides the family default of 2 set at dispatch when the display is in °F.
            fRange00 = 1000;
            fMaxRange = 4;
        }
        else
        {
            fRange00 = 100;
            fMaxRange = 2;
        }
        // Bytes 10–11, sign-extended as in the other decoders.
        int nValue01 = byteOriData[10] * 256 + byteOriData[11];
        if((nValue01 & 0x8000) == 0x8000) nValue01 = ~(nValue01 ^ 0xffff);
        fValue00 = (float)nValue01/10;
        // The raw value is Celsius, so °F is derived here. For raw 250, 25.0 becomes 77.0 °F.
        if(strUnit00 == "\u00B0F") fValue00 = fValue00 * (float)1.8 + 32;
        strValue00 = new DecimalFormat("#0.0").format(fValue00);    strRange00 = new StringBuffer("x").append(Integer.toString((int)fRange00)).toString();

        // Humidity comes from bytes 8–9 with the same sign extension, in tenths of a percent: raw
        // 455 gives 45.5.
        int nValue03 = byteOriData[8] * 256 + byteOriData[9];
        if((nValue03 & 0x8000) == 0x8000) nValue03 = ~(nValue03 ^ 0xffff);
        fValue01 = (float)nValue03/10; strValue01 = new DecimalFormat("#0.0").format(fValue01); strUnit01 = "RH%";fRange01 = 10;

        // Converts back to Celsius, because fValue00 was turned into °F above when that unit is
        // shown.
        double t;
        if(strUnit00 == "\u00B0C") t = fValue00;
        else t = (fValue00 - 32)/1.8;
        double T = t + 273.15;
        
        double rh = fValue01;
        double RH = rh/100;
        double Pvs = MATH_R	*	Math.exp((MATH_A + MATH_B*T + MATH_C*Math.pow(T, 2) + MATH_D*Math.pow(T, 3) + MATH_E*Math.pow(T, 4))
                /
                (MATH_F*T - MATH_G*Math.pow(T, 2)));
        double Pv = RH	*	Pvs;
        double W = 621.9e-3	*	Pv / (MATH_P - Pv);
        double Ws = 621.98e-3	*	Pvs / (MATH_P - Pvs);
        // The formulas below match the first decoder line for line.
        double h = (1.006 * t + (2501 + 1.805 * t ) * W);
        double tdp;
        if(t<0)
            tdp = ((-60.450 + 7.0322 * Math.log (Pv)) + 0.37 * Math.pow (Math.log(Pv), 2));
        else
            tdp = ((-35.957 - 1.8726 * Math.log (Pv)) + 1.1689 * Math.pow (Math.log(Pv), 2));

        double tw = -5.806 + 0.672 * t - 0.006 * t * t + (0.061 + 0.004 * t + 0.0000990 * t * t) * rh + (-0.000033 - 0.000005 * t - 0.000000100 * t * t) * rh * rh;

        fWGKG = (float)W*1000;
        fWGPP = (float)W*1000*7.000027F;
        fWSGKG = (float)Ws*1000;
        fWSGPP = (float)Ws*1000*7.000027F;
        fDPC = (float)tdp;
        fDPF = (float)(tdp*1.8F)+32;
        fWBC = (float)tw;
        fWBF = (float)(tw*1.8F)+32;

        if(strUnit00 == "\u00B0C") {
            // Unlike the first decoder, VP here shows h multiplied by 10 with one decimal, for
            // example h = 50.23 gives "502.3".
            strLabel05 = new StringBuffer("WGKG:").append(new DecimalFormat("#0.0").format(fWGKG)).append("/WSGKG:").append(new DecimalFormat("0.0").format(fWSGKG)).append("/WB:").append(new DecimalFormat("0.0").format(fWBC)).append("/VP:").append(new DecimalFormat("0.0").format(h*10)).toString();
            strLabel06 = new StringBuffer("WGPP:").append(new DecimalFormat("#0.0").format(fWGPP)).append("/WSGPP:").append(new DecimalFormat("0.0").format(fWSGPP)).append("/DP:").append(new DecimalFormat("0.0").format(fDPC)).toString();
        }
        else {
            strLabel05 = new StringBuffer("WGKG:").append(new DecimalFormat("#0.0").format(fWGKG)).append("/WSGKG:").append(new DecimalFormat("0.0").format(fWSGKG)).append("/WB:").append(new DecimalFormat("0.0").format(fWBF)).append("/VP:").append(new DecimalFormat("0.0").format(h*10)).toString();
            strLabel06 = new StringBuffer("WGPP:").append(new DecimalFormat("#0.0").format(fWGPP)).append("/WSGPP:").append(new DecimalFormat("0.0").format(fWSGPP)).append("/DP:").append(new DecimalFormat("0.0").format(fDPF)).toString();
        }
    }

    /**
     * Same byte layout as the previous decoder, minus the derived humidity values. strLabel05 and
     * strLabel06 therefore keep the placeholders from initParameters.
     */
    private void irthermometer_detector_decode_wkthd2()
    {
        //Byte5
        if((byteOriData[5] & 0x01) == 0x01)
        {
            strUnit00 = "\u00B0F";
        }
        else
        {
            strUnit00 = "\u00B0C";
        }
        if((byteOriData[5] & 0x04) == 0x04)
        {
            strImage06 = "img_bat00";
        }
        if((byteOriData[5] & 0x02) == 0x02)
        {
            strRH = "RH%";
        }

        //RangeValue
        if(strUnit00 == "\u00B0F")
        {
            fRange00 = 1000;
            fMaxRange = 4;
        }
        else
        {
            fRange00 = 100;
            fMaxRange = 2;
        }

        // Shifting left by 8 equals multiplying by 256 for values 0–255, so this builds the same
        // big-endian word as elsewhere.
        int nValue01 = (byteOriData[10] << 8) + byteOriData[11];
        if((nValue01 & 0x8000) == 0x8000) nValue01 = ~(nValue01 ^ 0xffff);
        fValue00 = (float)nValue01/10;
        if(strUnit00 == "\u00B0F")  fValue00 = fValue00 * (float)1.8 + 32;
        strValue00 = new DecimalFormat("#0.0").format(fValue00);
        strRange00 = new StringBuffer("x").append(Integer.toString((int)fRange00)).toString();

        // Humidity in tenths from bytes 8–9, formatted with one decimal and an "RH%" unit.
        int nValue03 = (byteOriData[8] << 8) + byteOriData[9];
        if((nValue03 & 0x8000) == 0x8000) nValue03 = ~(nValue03 ^ 0xffff);
        fValue01 = (float)nValue03/10; strValue01 = new DecimalFormat("#0.0").format(fValue01); strUnit01 = "RH%";fRange01 = 10;
    }

    /**
     * Byte 5 carries unit, battery, hold, Max/Min and Hi/Lo label bits, and byte 6 carries three
     * display-state flags. The reading comes from bytes 8–9.
     */
    private void irthermometer_detector_decode_wtpt9283()
    {
        //Byte5
        if((byteOriData[5] & 0x01) == 0x01){
            strUnit00 = "\u00B0F";
        }
        else{
            strUnit00 = "\u00B0C";
        }
        if((byteOriData[5] & 0x04) == 0x04)
        {
            strImage06 = "img_bat00";
        }
        if((byteOriData[5] & 0x08) == 0x08)
        {
            strImage05 = "hold";
        }
        if((byteOriData[5] & 0x10) == 0x10)
        {
            strLabel02 = "Max";
        }
        // Tested after bit 4, so Min replaces Max when both are set.
        if((byteOriData[5] & 0x80) == 0x80)
        {
            strLabel02 = "Min";
        }
        // Bits 5 and 6 are tested in turn. Both set ends at the combined label, because the 0x60
        // test runs last.
        if((byteOriData[5] & 0x20) == 0x20)
        {
            strLabel01 = "Hi";
        }
        if((byteOriData[5] & 0x40) == 0x40)
        {
            strLabel01 = "Lo";
        }
        // Overwrites whichever of the two single labels was written just before.
        if((byteOriData[5] & 0x60) == 0x60)
        {
            strLabel01 = "Hi&Lo";
        }

        // This model has no humidity summary, so both lines are cleared rather than left at their
        // placeholders.
        strLabel05 = null; strLabel06 = null;

        if(strUnit00 == "\u00B0F"){
            fRange00 = 1000;
            // Scale and fMaxRange are chosen per unit, overriding the family default at dispatch.
            fMaxRange = (float)3.2;
        }
        else
        {
            fRange00 = 100;
            fMaxRange = (float)1.5;
        }
        // The value is used only when none of the byte 6 flags below is set.
        int nValue01 = byteOriData[8] * 256 + byteOriData[9];
        if((nValue01 & 0x8000) == 0x8000) nValue01 = ~(nValue01 ^ 0xffff);
        // Byte 6 flags are tested from bit 0 upward, so bit 0 wins over bits 1 and 2. As in the
        // other decoders, Hi stores VALUE_IS_NONE and Lo VALUE_IS_0L. In the flagged cases,
        // strRange00 stays null.
        if((byteOriData[6] & 1) == 1){fValue00 = VALUE_IS_NONE; strValue00 = "----";}
        else if((byteOriData[6] & 2) == 2){fValue00 = VALUE_IS_NONE; strValue00 = "Hi";}
        else if((byteOriData[6] & 4) == 4){fValue00 = VALUE_IS_0L; strValue00 = "Lo";}
        else{fValue00 = (float)nValue01/10; strValue00 = new DecimalFormat("#0.0").format(fValue00); strRange00 = new StringBuffer("x").append(Integer.toString((int)fRange00)).toString();}
    }

    /**
     * Handles a test packet: three readings with blank units, with no flag decoding and no Hi/Lo
     * handling.
     */
    private void irthermometer_detector_decode_test()
    {
        //Byte5
        strUnit00 = " ";
        //Range Value
        strUnit01 = " ";
        strUnit02 = " ";
        // A fixed 1000 scale, so strRange00 always reads "x1000" for this packet type.
        fRange00 = 1000;

        // Bytes 8–9, 10–11 and 12–13 are each sign-extended and shown to one decimal place.
        int nValue01 = byteOriData[8] * 256 + byteOriData[9];
        if((nValue01 & 0x8000) == 0x8000) nValue01 = ~(nValue01 ^ 0xffff);
        fValue00 = (float)nValue01/10;
        strValue00 = new DecimalFormat("#0.0").format(fValue00);

        int nValue03 = byteOriData[10] * 256 + byteOriData[11];
        if((nValue03 & 0x8000) == 0x8000) nValue03 = ~(nValue03 ^ 0xffff);
        fValue01 = (float)nValue03/10; strValue01 = new DecimalFormat("#0.0").format(fValue01);

        int nValue05 = byteOriData[12] * 256 + byteOriData[13];
        if((nValue05 & 0x8000) == 0x8000) nValue05 = ~(nValue05 ^ 0xffff);
        // fValue02 keeps the raw count while only its text is divided by 10. Raw 123 gives
        // fValue02 123.0 and strValue02 "12.3".
        fValue02 = (float)nValue05; strValue02 = new DecimalFormat("#0.0").format(fValue02/10);

        // Set unconditionally, since this path has no overrange states.
        strRange00 = new StringBuffer("x").append(Integer.toString((int)fRange00)).toString();
    }

    /**
     * Byte 5 carries unit, RH, battery and a display-quantity label. Byte 6 carries a mode
     * selector and separate Hi/Lo flags for temperature and humidity. Temperature comes from bytes
     * 10–11 in Celsius tenths, humidity from bytes 8–9.
     */
    private void irthermometer_detector_decode_wtpm1()
    {
        //Byte5
        if((byteOriData[5] & 0x01) == 0x01)
        {
            strUnit00 = "\u00B0F";
        }
        else
        {
            strUnit00 = "\u00B0C";
        }
        if((byteOriData[5] & 0x02) == 0x02)
        {
            strRH = "RH%";
        }
        if((byteOriData[5] & 0x04) == 0x04)
        {
            strImage06 = "img_bat00";
        }
        // The upper five bits must equal exactly one flag. Any combination, or zero, leaves
        // strLabel01 null.
        if((byteOriData[5] & 0xf8) == 0x08)
        {
            strLabel01 = "T.A.";
        }
        else if((byteOriData[5] & 0xf8) == 0x10)
        {
            strLabel01 = "W.B.";
        }
        else if((byteOriData[5] & 0xf8) == 0x20)
        {
            strLabel01 = "D.P.";
        }
        else if((byteOriData[5] & 0xf8) == 0x40)
        {
            strLabel01 = "V.P.";
            // Only the V.P. selection also sets a second label.
            strLabel02 = "mbar";
        }
        else if((byteOriData[5] & 0xf8) == 0x80)
        {
            strLabel01 = "g/Kg";
        }

        //Byte6
        if((byteOriData[6] & 0x07) == 0x01)
        {
            // The low three bits must equal exactly one mode value. Anything else leaves
            // str3in1Mode null.
            str3in1Mode = "MS-WTM1";
        }
        else if((byteOriData[6] & 0x07) == 0x02)
        {
            str3in1Mode = "MS-WTHM1";
        }
        else if((byteOriData[6] & 0x07) == 0x04)
        {
            str3in1Mode = "MS-WTPM1";
        }

        // Four independent flags. Hi is tested before Lo when a reading is decoded, so Hi wins if
        // both are set.
        if((byteOriData[6] & 0x08) == 0x08)
        {
            strTPHi = "Value_Hi";
        }
        if ((byteOriData[6] & 0x10) == 0x10)
        {
            strTPLo = "Value_Lo";
        }
        if ((byteOriData[6] & 0x20) == 0x20)
        {
            strRHHi = "Value_Hi";
        }
        if((byteOriData[6] & 0x40) == 0x40)
        {
            strRHLo = "Value_Lo";
        }

        // Same unit-based scale and fMaxRange as the other Celsius-source decoders.
        if(strUnit00 == "\u00B0F")
        {
            fRange00 = 1000;
            fMaxRange = 4;
        }
        else
        {
            fRange00 = 100;
            fMaxRange = 2;
        }

        // Temperature word from bytes 10–11, sign-extended before the Hi/Lo checks.
        int nValue01 = byteOriData[10] * 256 + byteOriData[11];
        if((nValue01 & 0x8000) == 0x8000) nValue01 = ~(nValue01 ^ 0xffff);

        // A temperature Hi or Lo also skips all humidity decoding, so fValue01 stays 0 and
        // strValue01 stays null.
        if(strTPHi == "Value_Hi"){fValue00 = Meet_iThermo.VALUE_IS_NONE; strValue00 = "Hi";}
        else if(strTPLo == "Value_Lo"){fValue00 = Meet_iThermo.VALUE_IS_0L; strValue00 = "Lo";}
        else
        {
            // When byte 6 bits 0–2 select no single mode, str3in1Mode stays null and humidity is
            // decoded as in the modes that have it.
            fValue00 = (float)nValue01/10;
            // The raw value is Celsius and is converted when °F is shown: 200 raw gives 20.0 °C,
            // or 68.0 °F.
            if(strUnit00 == "\u00B0F")  fValue00 = fValue00 * (float)1.8 + 32;
            strValue00 = new DecimalFormat("#0.0").format(fValue00); strRange00 = new StringBuffer("x").append(Integer.toString((int)fRange00)).toString();
            // humidity is decoded in every mode except temperature-only
            if(!("MS-WTM1".equalsIgnoreCase(str3in1Mode)))
            {
                // Humidity word from bytes 8–9 in tenths of a percent.
                int nValue03 = byteOriData[8] * 256 + byteOriData[9];
                if((nValue03 & 0x8000) == 0x8000) nValue03 = ~(nValue03 ^ 0xffff);

                // Humidity Hi/Lo replaces the value and suppresses the derived calculation, so the
                // summary lines keep their placeholders.
                if(strRHHi == "Value_Hi"){fValue01 = Meet_iThermo.VALUE_IS_NONE; strValue01 = "Hi";}
                else if(strRHLo == "Value_Lo"){fValue01 = Meet_iThermo.VALUE_IS_0L; strValue01 = "Lo";}
                else
                {
                    // As in the other decoders, t is converted back to Celsius from a °F display
                    // value before the formulas run.
                    fValue01 = (float)nValue03/10; strValue01 = new DecimalFormat("#0.0").format(fValue01); strUnit01 = "RH%";fRange01 = 10;

                    double t;
                    if(strUnit00 == "\u00B0C") t = fValue00;
                    else t = (fValue00 - 32)/1.8;
                    double T = t + 273.15;

                    double rh = fValue01;
                    double RH = rh/100;
                    double Pvs = MATH_R	*	Math.exp((MATH_A + MATH_B*T + MATH_C*Math.pow(T, 2) + MATH_D*Math.pow(T, 3) + MATH_E*Math.pow(T, 4))
                            /
                            (MATH_F*T - MATH_G*Math.pow(T, 2)));
                    double Pv = RH	*	Pvs;
                    double W = 621.9e-3	*	Pv / (MATH_P - Pv);
                    double Ws = 621.98e-3	*	Pvs / (MATH_P - Pvs);
                    double h = (1.006 * t + (2501 + 1.805 * t ) * W);
                    double tdp;
                    if(t<0)
                        tdp = (-60.450 + 7.0322 * Math.log (Pv) + 0.37 * Math.pow(Math.log(Pv), 2));
                    else
                        tdp = (-35.957 - 1.8726 * Math.log (Pv)+ 1.1689 * Math.pow(Math.log(Pv), 2));

                    double tw = -5.806 + 0.672 * t - 0.006 * t * t + (0.061 + 0.004 * t + 0.0000990 * t * t) * rh + (-0.000033 - 0.000005 * t - 0.000000100 * t * t) * rh * rh;

                    fWGKG = (float)W*1000;
                    fWGPP = (float)W*1000*7.000027F;
                    fWSGKG = (float)Ws*1000;
                    fWSGPP = (float)Ws*1000*7.000027F;
                    fDPC = (float)tdp;
                    fDPF = (float)(tdp*1.8F)+32;
                    fWBC = (float)tw;
                    fWBF = (float)(tw*1.8F)+32;

                    if(strUnit00 == "\u00B0C") {
                        strLabel05 = new StringBuffer("WGKG:").append(new DecimalFormat("#0.0").format(fWGKG)).append("/WSGKG:").append(new DecimalFormat("0.0").format(fWSGKG)).append("/WB:").append(new DecimalFormat("0.0").format(fWBC)).append("/VP:").append(new DecimalFormat("0.0").format(h*10)).toString();
                        strLabel06 = new StringBuffer("WGPP:").append(new DecimalFormat("#0.0").format(fWGPP)).append("/WSGPP:").append(new DecimalFormat("0.0").format(fWSGPP)).append("/DP:").append(new DecimalFormat("0.0").format(fDPC)).toString();
                    }
                    else {
                        strLabel05 = new StringBuffer("WGKG:").append(new DecimalFormat("#0.0").format(fWGKG)).append("/WSGKG:").append(new DecimalFormat("0.0").format(fWSGKG)).append("/WB:").append(new DecimalFormat("0.0").format(fWBF)).append("/VP:").append(new DecimalFormat("0.0").format(h*10)).toString();
                        strLabel06 = new StringBuffer("WGPP:").append(new DecimalFormat("#0.0").format(fWGPP)).append("/WSGPP:").append(new DecimalFormat("0.0").format(fWSGPP)).append("/DP:").append(new DecimalFormat("0.0").format(fDPF)).toString();
                    }
                }
            }
        }
    }

    /*---- ILuxmeter decode START ------------------------------------------------------------*/
    private void iluxmeter_detector_decode_wldm1()
    {
        //Byte5
        if((byteOriData[5] & 0x03) == 0x01)
        {
            // The low two bits must equal 1 or 2. A value of 0 or 3 leaves strUnit00 null, which
            // resets the min/max tracking on every packet.
            strUnit00 = "Lux";
        }
        else if((byteOriData[5] & 0x03) == 0x02)
        {
            strUnit00 = "Fc";
        }
        // Byte 5 bit 6 is the battery flag here, unlike bit 2 in the Celsius-source decoders.
        if((byteOriData[5] & 0x40) == 0x40)
        {
            strImage06 = "img_bat00";
        }
        // Byte 6's low nibble must equal one of four values; any other value leaves strLabel01
        // null.
        if((byteOriData[6] & 0x0f) == 1)
        {
            strLabel01 = "Max";
        }
        else if((byteOriData[6] & 0x0f)== 2)
        {
            strLabel01 = "Min";
        }
        else if((byteOriData[6] & 0x0f) == 4)
        {
            strLabel01 = "Avg";
        }
        else if((byteOriData[6] & 0x0f) == 0x08)
        {
            strLabel01 = "HiLo";
        }
        // No humidity summary for illuminance, so both lines are cleared.
        strLabel05 = null; strLabel06 = null;
        // A fixed scale of 100000, so strRange00 reads "x100000".
        fRange00 = 100000;
        fMaxRange = (float) 2;
        
        // Bytes 8–10 form an unsigned 24-bit value with no sign handling. Example: 0x01, 0x86,
        // 0xA0 gives 65536 + 34304 + 160 = 100000.
        int nValue01 = (byteOriData[8] << 16) + (byteOriData[9] << 8) + byteOriData[10];
        // Byte 5 bit 2 blanks the text with five spaces and stores VALUE_IS_0L. Min/max and
        // strRange00 are then left untouched.
        if((byteOriData[5] & 0x04) == 0x04){fValue00 = Meet_iThermo.VALUE_IS_0L; strValue00 = "     ";}
        else 
        {
	        // A float holds every 24-bit integer exactly, so the int casts of fMin and fMax below
	        // give back the original counts.
	        fValue00 = (float)nValue01;
	        strValue00 = String.valueOf(nValue01);
	        strRange00 = new StringBuffer("x").append(Integer.toString((int)fRange00)).toString();
	        // reset min/max tracking when the unit changes
	        if(strUnit00 == null || !strUnit00.equalsIgnoreCase(strUnitOld))
	        {
	        	// Also true on the first packet, because strUnitOld starts null and
	        	// equalsIgnoreCase(null) returns false.
	        	strUnitOld = strUnit00;
	        	// Start values outside the 0–16777215 range of a 24-bit reading, so the first
	        	// reading after a reset becomes both min and max.
	        	fMax = -200000;
	        	fMin = 200000;
	        }
	        
	        // The reading is never negative, so only the negative sentinels are left out; a genuine
	        // 10000 or 10001 lux is tracked. When this returns, strValue01 and strValue02 stay null,
	        // because initParameters cleared them for this packet.
	        if(fValue00 == Meet_iThermo.VALUE_IS_0L || fValue00 == Meet_iThermo.VALUE_IS_EF)
	        	return;
	        // 当前值小于最小值，更新最小值
	        if(fValue00 < fMin)
	        {
	        	// Example after a reset: readings 500 then 300 leave fMin 300 and fMax 500.
	        	fMin = fValue00;
	        }
	        // 当前值大于最大值，更新最大值
	        if(fValue00 > fMax)
	        {
	        	fMax = fValue00;
	        }
	        // With readings of 0 or more, fMax has already moved off its start value by this
	        // point, so this branch runs on every tracked packet.
	        if(fMax != -200000)
	        {
	        	// The maximum goes in the third-reading slot and the minimum in the second, and
	        	// both take the current unit string.
	        	strValue02 = Integer.toString((int)fMax);
	        	strUnit02 = strUnit00;
	        }
	        if(fMin != 200000)
	        {
	        	strValue01 = Integer.toString((int)fMin);
	        	strUnit01 = strUnit00;
	        }
        }
    }
}

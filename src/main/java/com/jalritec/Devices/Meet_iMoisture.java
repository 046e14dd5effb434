/*
 * Decodes raw frames from a family of moisture meters into display-ready public fields: numeric
 * readings with their ranges, formatted value strings, units, labels, icon names and button
 * titles. decodeProtocolData stores the frame in byteOriData and picks a decoder by frame length
 * (18 or 9) and by the ID pair in bytes 3 and 4. It then sets button titles for the product ID
 * that decoder chose. Each length-specific decoder calls initParameters first, so fields from the
 * previous frame do not carry over, and then hands off to a model decoder that writes the public
 * fields directly. Callers read the results from those fields after the call returns.
 */
package com.jalritec.Devices;

import java.text.DecimalFormat;

public class Meet_iMoisture 
{
	
	/**
	 * Full scale for each channel. Channel 00 is the main reading; 01 and 02 are filled only by
	 * moisture_detector_decode_w98t, for temperature and relative humidity. Decoders set it to 1,
	 * 10, 100 or 1000 to match the decimal position of the reading.
	 */
	public float     fRange00;
	public float     fRange01;
	public float     fRange02;
	/**
	 * Numeric readings. The sentinels VALUE_IS_NONE (no reading) and VALUE_IS_0L (overrange) are
	 * stored here instead of a measured number.
	 */
	public float     fValue00;
	public float     fValue01;
	public float     fValue02;
	/**
	 * Every decoder path sets this to 1.0, the same value initParameters gives it.
	 */
	public float     fMaxRange;
	
	/**
	 * Text shown for each reading, null until a decoder sets it. Overrange and error cases put
	 * marker text here instead of digits.
	 */
	public String    strValue00;
	public String    strValue01;
	public String    strValue02;
	/**
	 * Range labels, each built as "x" followed by the integer range; a range of 100 gives "x100".
	 */
	public String    strRange00;
	public String    strRange01;
	public String    strRange02;
	public String    strUnit00;
	public String    strUnit01;
	public String    strUnit02;
	/**
	 * Derived psychrometric summaries. They are filled only by moisture_detector_decode_w98t, and
	 * only when the temperature bytes are not a Hi/Lo marker.
	 */
	public String    strExtInfo0;
	public String    strExtInfo1;
	/**
	 * Mode label such as REL/WME or LO/HI, null when the status bits select neither.
	 */
	public String    strLabel01;
	/**
	 * Set only when bytes 3 and 4 match a known ID; decodeProtocolData skips the button-title step
	 * when this is null.
	 */
	public String    strProductID;
	
	/**
	 * Icon resource names: 01 is the humidity level, 02 the material, 03 audible or error, 05 hold
	 * and 06 battery. A null value hides that icon.
	 */
	public String    strImage01;	
	public String    strImage02;	
	public String    strImage03;	
	public String    strImage05;
	public String    strImage06;	
	
	// Button titles and tags
	public String    strButtonTitle01;
	public String    strButtonTitle02;
	public String    strButtonTitle03;
	public String    strButtonTitle04;
	public String    strButtonTitle05;
	/**
	 * Command codes for the buttons. The value 255 always goes with a blank title, marking an
	 * unused button.
	 */
	public int       nButtonTag01;
	public int       nButtonTag02;
	public int       nButtonTag03;
	public int       nButtonTag04;
	public int       nButtonTag05;
	/**
	 * Frame being decoded, held as a reference to the caller's array. Each element is read as one
	 * byte in 0-255, since decoders compare elements with 0xAA and shift by 8.
	 */
	public int[]	 byteOriData;
	
	
	public Meet_iMoisture() 
	{
		// Starts from the defaults, so the fields read as "no reading" before any frame arrives.
		initParameters();
	}
	
	/**
	 * Any size other than 18 or 9 leaves every field as it was, including an earlier product ID,
	 * and button titles are then reapplied for that old ID. The longest reads reach index 15
	 * (18-byte layouts other than ID 0x07), index 13 for ID 0x07, and index 6 for the 9-byte
	 * layout.
	 */
	public void decodeProtocolData(int[] ProData, int nSize )
	{
		// Stored before decoding because every decoder reads the frame through this field rather
		// than through a parameter.
		byteOriData = ProData;
		if (nSize == 18)
		{
			this.decodeDataWith18Byte();
		}
		else if (nSize == 9)
		{
			this.decodeDataWith09Byte();
		}

		// After either length decoder runs, this is null only if the ID bytes matched no model;
		// the buttons then keep the blank defaults from initParameters.
		if (strProductID != null)
		{
			this.getButtonTitle(strProductID);
		}
		
	}
	
	// Set button titles and tags for the given product ID
	public void getButtonTitle(String strPID)
	{
		// Each ID assigned by decodeDataWith18Byte gets Mode/Hold/Off on buttons 2 to 4, with tags
		// 0x10 to 0x12. Any other ID, including the one set by decodeDataWith09Byte, gets five
		// blank buttons tagged 255.
		if (strPID == "MS-W98U3" || strPID == "MS-W98U4" || strPID == "MS-W98V1" 
		|| strPID == "MS-W98WPL" || strPID == "MS-W98Q" || strPID == "MS-W98J1" || strPID == "MS-W98T" 
		|| strPID == "MS-W98V1S")
		{
		    this.strButtonTitle01 = " ";
		    this.strButtonTitle02 = "Mode";
		    this.strButtonTitle03 = "Hold";
		    this.strButtonTitle04 = "Off";
		    this.strButtonTitle05 = " ";
			this.nButtonTag01 = 255;
			this.nButtonTag02 = 0x10;
			this.nButtonTag03 = 0x11;
			this.nButtonTag04 = 0x12;
			this.nButtonTag05 = 255;
		}
		else
		{
		    this.strButtonTitle01 = " ";
		    this.strButtonTitle02 = " ";
		    this.strButtonTitle03 = " ";
		    this.strButtonTitle04 = " ";
		    this.strButtonTitle05 = " ";
			this.nButtonTag01 = 255;
			this.nButtonTag02 = 255;
			this.nButtonTag03 = 255;
			this.nButtonTag04 = 255;
			this.nButtonTag05 = 255;
			
		}

	}	

	
	// Set all the parameters as default value
	public  void initParameters()
	{	
		// Readings start as VALUE_IS_NONE and ranges at 100, so a field that a decoder never sets
		// still reads as no reading.
		fValue00  = VALUE_IS_NONE;
		fValue01  = VALUE_IS_NONE;
		fValue02  = VALUE_IS_NONE;
		
		fRange00  = 100.0f;
		fRange01  = 100.0f;
		fRange02  = 100.0f;
		fMaxRange = 1.0f;

		strValue00   = null;
		strValue01   = null;
		strValue02   = null;

	    strRange00   = null;
	    strRange01   = null;
	    strRange02   = null;

	    strUnit00    = null;
	    strUnit01    = null;
	    strUnit02    = null;

	    strProductID = null;
	    strExtInfo0  = null;
	    strExtInfo1  = null;
	    strLabel01   = null;
	    
	    strImage01   = null;	
	    strImage02   = null;	
	    strImage03   = null;	
	    strImage05   = null;
	    strImage06   = null;
	    // Blank titles with tag 255, the same pair getButtonTitle uses for unused buttons.
	    strButtonTitle01 = " ";
	    strButtonTitle02 = " ";
	    strButtonTitle03 = " ";
	    strButtonTitle04 = " ";
	    strButtonTitle05 = " ";
		nButtonTag01 = 255;
		nButtonTag02 = 255;
		nButtonTag03 = 255;
		nButtonTag04 = 255;
		nButtonTag05 = 255;
	   
	}
	
	private void decodeDataWith18Byte()
	{
		// Reset first so that icons and labels from the previous frame do not leak into this one.
		// This matters most for moisture_detector_decode_w98t, which assigns some fields only when
		// a bit pattern matches.
		initParameters();	
		// Byte 3 must be 0x0f in every branch, and byte 4 picks the model. Values that match no
		// branch leave the reset defaults and a null product ID. Several IDs share a decoder: 0x00
		// and 0x01 use moisture_detector_decode_w98u3, while 0x02, 0x03, 0x05 and 0x08 use
		// moisture_detector_decode_w98v1.
		if (byteOriData[3]==0x0f && byteOriData[4]==0x00 )
		{
			this.strProductID = "MS-W98U3";
			this.fMaxRange = 1.0f;			
			moisture_detector_decode_w98u3();
		}
		else if (byteOriData[3]==0x0f && byteOriData[4]==0x01 )
		{
			this.strProductID = "MS-W98U4";
			this.fMaxRange = 1.0f;			
			moisture_detector_decode_w98u3();			
		}
		else if (byteOriData[3]==0x0f && byteOriData[4]==0x02 )
		{
			this.strProductID = "MS-W98V1";
			this.fMaxRange = 1.0f;			
			moisture_detector_decode_w98v1();			
		}
		else if (byteOriData[3]==0x0f && byteOriData[4]==0x03 )
		{
			this.strProductID = "MS-W98WPL";
			this.fMaxRange = 1.0f;
			moisture_detector_decode_w98v1();				
		}
		else if (byteOriData[3]==0x0f && byteOriData[4]==0x04 )
		{
			this.strProductID = "MS-W98Q";
			this.fMaxRange = 1.0f;
			moisture_detector_decode_w98q();					
		}
		else if (byteOriData[3]==0x0f && byteOriData[4]==0x05 )
		{
			this.strProductID = "MS-W98J1";
			this.fMaxRange = 1.0f;			
			moisture_detector_decode_w98v1();				
		}
		else if (byteOriData[3]==0x0f && byteOriData[4]==0x07 )
		{
			this.strProductID = "MS-W98T";
			this.fMaxRange = 1.0f;			
			moisture_detector_decode_w98t();				
		}	
		else if (byteOriData[3]==0x0f && byteOriData[4]==0x08 )
		{
			this.strProductID = "MS-W98V1S";
			this.fMaxRange = 1.0f;			
			moisture_detector_decode_w98v1();				
		}			
	}	
    
	private void decodeDataWith09Byte()
	{
		// Same reset reason as the 18-byte path; only the ID pair 0x0f 0x06 is recognised.
		initParameters();	
		if (byteOriData[3]==0x0f && byteOriData[4]==0x06 )
		{
			this.strProductID = "MS-WBFT1";
			this.fMaxRange = 1.0f;
			moisture_detector_decode_wbft1();				
		}
	}

	
	//****************************************************************
	// Moisture detector decode protocol
	private void  moisture_detector_decode_w98q()
	{
		// Bytes 10 to 14 are five ASCII digits of the reading, most significant first, and byte 15
		// is the decimal position, accepted as 0 to 4. For example, digits '0','1','2','3','4'
		// with position 2 give value 1234, a reading of 12.34 and a range of 10. Position 4 passes
		// this check but matches no case below, so the reading keeps its reset value and null
		// text.
		if( byteOriData[10] >= '0' && byteOriData[10] <= '9' &&
			byteOriData[11] >= '0' && byteOriData[11] <= '9' &&
			byteOriData[12] >= '0' && byteOriData[12] <= '9' &&
			byteOriData[13] >= '0' && byteOriData[13] <= '9' &&
			byteOriData[14] >= '0' && byteOriData[14] <= '9' &&
			byteOriData[15] >= '\0' && byteOriData[15] <= '\4' )
		{
			// Decode Value
			int value = (byteOriData[10]-'0')*10000 + (byteOriData[11]-'0')*1000 + (byteOriData[12]-'0')*100 + (byteOriData[13]-'0')*10 + (byteOriData[14]-'0')*1; 

			// Each position picks a divisor of 1, 10, 100 or 1000 together with a range of 1000,
			// 100, 10 or 1. It also picks a format with the same number of decimals.
			switch (byteOriData[15])
			{
			// X9999
			case 0:
				this.fValue00 = (float) (value/1.0f);
				this.fRange00 = 1000.0f;
				this.strValue00 = Integer.toString ((int)fValue00);
				break;
			// X999.9
			case 1:
				this.fValue00 = (float) (value/10.0f);
				this.fRange00 = 100.0f;
				this.strValue00 = new DecimalFormat("#0.0").format(this.fValue00);					
				break;
			// X99.99
			case 2:
				this.fValue00 = (float) (value/100.0f);
				this.fRange00 = 10.0f;
				this.strValue00 = new DecimalFormat("#0.00").format(this.fValue00);	
				break;
			// X9.999										
			case 3:					
				this.fValue00 = (float) (value/1000.0f);
				this.fRange00 = 1.0f;
				this.strValue00 = new DecimalFormat("#0.000").format(this.fValue00);
				break;
			default:
				break;									
			}
		}
		
		// Input overrange Display 0L
		else if( byteOriData[10] == '0' && byteOriData[11] == ':' && byteOriData[12] == '0' && byteOriData[13] == ';' && byteOriData[14] == ':')
		{
			// The overrange text moves its point to follow the position byte. fValue00 becomes
			// VALUE_IS_0L after the switch, whatever the position is.
			switch (byteOriData[15])
			{
			// 0000
			case 0:
				this.fRange00 = 1000.0f;
				this.strValue00 = "0L";				
				break;
			// 000.0
			case 1:
				this.fRange00 = 100.0f;
				this.strValue00 = "0L.";
				break;
			// 00.00
			case 2:
				this.fRange00 = 10.0f;
				this.strValue00 = "0.L";	
				break;
			// 0.000										
			case 3:					
				this.fRange00 = 1.0f;
				this.strValue00 = ".0L";
				break;
			default:
				break;									
			}
						
			this.fValue00 = VALUE_IS_0L;										
		}
		// Input Error, Display --
		else
		{
			// Any other byte pattern counts as an input error. The range still follows the
			// position byte, but the value becomes VALUE_IS_NONE and the text is "--.-".
			switch (byteOriData[15])
			{
			// 0000
			case 0:
				this.fRange00 = 1000.0f;
				break;
			// 000.0
			case 1:
				this.fRange00 = 100.0f;
				break;
			// 00.00
			case 2:
				this.fRange00 = 10.0f;
				break;
			// 0.000										
			case 3:					
				this.fRange00 = 1.0f;
				break;
			default:
				break;									
			}
		    this.strValue00 = "--.-";
			this.fValue00 = VALUE_IS_NONE;	
		}

				
		// Built after all three branches, so every outcome gets a range label; a range of 10 gives
		// "x10".
		this.strRange00 = new StringBuffer("x").append(Integer.toString ((int)this.fRange00)).toString();
		this.strUnit00 = "%";

		// Battery Level 				
		if(byteOriData[5] == 0x00)
		{
		    // Byte 5 is a battery level. Zero hides the icon, and the bands 1-20, 21-40, 41-50 and
		    // above 50 select four icons in turn.
		    this.strImage06 = null;
		}
		else if(byteOriData[5] <= 20)
		{
		    this.strImage06 = "img_bat00";
		}
		else if(byteOriData[5] <= 40)
		{
		    this.strImage06 = "img_bat01";
		}
		else if(byteOriData[5] <= 50)
		{
		    this.strImage06 = "img_bat02";
		}
		else
		{
		    this.strImage06 = "img_bat03";
		}

		// Label 
		if((byteOriData[6] & 0x30) == 0x10)
		{
		    // Bits 4 and 5 of byte 6: pattern 01 gives LO, 10 gives HI, and 00 or 11 gives no
		    // label.
		    this.strLabel01 = "LO";
		}
		else if((byteOriData[6] & 0x30) == 0x20)
		{
		    this.strLabel01 = "HI";
		}
		else
		{
		    this.strLabel01 = null;
		}
		
		// Hold
		if((byteOriData[8] & 0x80) == 0x80)
		{
		    // Bit 7 of byte 8 is the hold flag in this layout.
		    this.strImage05 = "hold"; // Hold ON
		}
		else
		{
		    this.strImage05 = null; // Hold OFF
		}
	}

	//****************************************************************
	// Moisture detector decode protocol
	private void  moisture_detector_decode_w98u3()
	{
		// Reading, overrange and error handling are the same as in moisture_detector_decode_w98q;
		// this layout differs only in the status bits decoded afterwards.
		if( byteOriData[10] >= '0' && byteOriData[10] <= '9' &&
			byteOriData[11] >= '0' && byteOriData[11] <= '9' &&
			byteOriData[12] >= '0' && byteOriData[12] <= '9' &&
			byteOriData[13] >= '0' && byteOriData[13] <= '9' &&
			byteOriData[14] >= '0' && byteOriData[14] <= '9' &&
			byteOriData[15] >= '\0' && byteOriData[15] <= '\4' )
		{
			// Decode Value
			int value = (byteOriData[10]-'0')*10000 + (byteOriData[11]-'0')*1000 + (byteOriData[12]-'0')*100 + (byteOriData[13]-'0')*10 + (byteOriData[14]-'0')*1; 

			switch (byteOriData[15])
			{
			// X9999
			case 0:
				this.fValue00 = (float) (value/1.0f);
				this.fRange00 = 1000.0f;
				this.strValue00 = Integer.toString ((int)fValue00);
				break;
			// X999.9
			case 1:
				this.fValue00 = (float) (value/10.0f);
				this.fRange00 = 100.0f;
				this.strValue00 = new DecimalFormat("#0.0").format(this.fValue00);					
				break;
			// X99.99
			case 2:
				this.fValue00 = (float) (value/100.0f);
				this.fRange00 = 10.0f;
				this.strValue00 = new DecimalFormat("#0.00").format(this.fValue00);	
				break;
			// X9.999										
			case 3:					
				this.fValue00 = (float) (value/1000.0f);
				this.fRange00 = 1.0f;
				this.strValue00 = new DecimalFormat("#0.000").format(this.fValue00);
				break;
			default:
				break;									
			}
		}
		
		// Input overrange Display 0L
		else if( byteOriData[10] == '0' && byteOriData[11] == ':' && byteOriData[12] == '0' && byteOriData[13] == ';' && byteOriData[14] == ':')
		{
			switch (byteOriData[15])
			{
			// 0000
			case 0:
				this.fRange00 = 1000.0f;
				this.strValue00 = "0L";				
				break;
			// 000.0
			case 1:
				this.fRange00 = 100.0f;
				this.strValue00 = "0L.";
				break;
			// 00.00
			case 2:
				this.fRange00 = 10.0f;
				this.strValue00 = "0.L";	
				break;
			// 0.000										
			case 3:					
				this.fRange00 = 1.0f;
				this.strValue00 = ".0L";
				break;
			default:
				break;									
			}
						
			this.fValue00 = VALUE_IS_0L;										
		}
		// Input Error, Display --
		else
		{
			switch (byteOriData[15])
			{
			// 0000
			case 0:
				this.fRange00 = 1000.0f;
				break;
			// 000.0
			case 1:
				this.fRange00 = 100.0f;
				break;
			// 00.00
			case 2:
				this.fRange00 = 10.0f;
				break;
			// 0.000										
			case 3:					
				this.fRange00 = 1.0f;
				break;
			default:
				break;									
			}
		    this.strValue00 = "--.-";
			this.fValue00 = VALUE_IS_NONE;	
		}

				
		this.strRange00 = new StringBuffer("x").append(Integer.toString ((int)this.fRange00)).toString();
		this.strUnit00 = "%";

		// Battery Level 				
		if(byteOriData[5] == 0x00)
		{
		    this.strImage06 = null;
		}
		else if(byteOriData[5] <= 20)
		{
		    this.strImage06 = "img_bat00";
		}
		else if(byteOriData[5] <= 40)
		{
		    this.strImage06 = "img_bat01";
		}
		else if(byteOriData[5] <= 50)
		{
		    this.strImage06 = "img_bat02";
		}
		else
		{
		    this.strImage06 = "img_bat03";
		}

		// Label 
		if((byteOriData[6] & 0x03) == 0x01)
		{
		    // The low two bits of byte 6 select the mode here: 1 gives REL, 2 gives WME, and 0 or
		    // 3 gives no label.
		    this.strLabel01 = "REL";
		}
		else if((byteOriData[6] & 0x03) == 0x02)
		{
		    this.strLabel01 = "WME";
		}
		else
		{
		    this.strLabel01 = null;
		}
		
		// Audible
		if((byteOriData[8] & 0x40) == 0x40)
		{
		    // Bit 6 of byte 8 turns on the audible icon.
		    this.strImage03 = "audible";
		}
		else
		{
		    this.strImage03 = null;
		}

		// Hold
		if((byteOriData[8] & 0x80) == 0x80)
		{
		    this.strImage05 = "hold"; // Hold ON
		}
		else
		{
		    this.strImage05 = null; // Hold OFF
		}
	}
	
	
	//****************************************************************
	// Moisture detector decode protocol
	private void  moisture_detector_decode_w98v1()
	{
		// Reading fields decode as in moisture_detector_decode_w98u3, and this layout adds
		// material and humidity icons.
		if( byteOriData[10] >= '0' && byteOriData[10] <= '9' &&
			byteOriData[11] >= '0' && byteOriData[11] <= '9' &&
			byteOriData[12] >= '0' && byteOriData[12] <= '9' &&
			byteOriData[13] >= '0' && byteOriData[13] <= '9' &&
			byteOriData[14] >= '0' && byteOriData[14] <= '9' &&
			byteOriData[15] >= '\0' && byteOriData[15] <= '\4' )
		{
			// Decode Value
			int value = (byteOriData[10]-'0')*10000 + (byteOriData[11]-'0')*1000 + (byteOriData[12]-'0')*100 + (byteOriData[13]-'0')*10 + (byteOriData[14]-'0')*1; 

			switch (byteOriData[15])
			{
			// X9999
			case 0:
				this.fValue00 = (float) (value/1.0f);
				this.fRange00 = 1000.0f;
				this.strValue00 = Integer.toString ((int)fValue00);
				break;
			// X999.9
			case 1:
				this.fValue00 = (float) (value/10.0f);
				this.fRange00 = 100.0f;
				this.strValue00 = new DecimalFormat("#0.0").format(this.fValue00);					
				break;
			// X99.99
			case 2:
				this.fValue00 = (float) (value/100.0f);
				this.fRange00 = 10.0f;
				this.strValue00 = new DecimalFormat("#0.00").format(this.fValue00);	
				break;
			// X9.999										
			case 3:					
				this.fValue00 = (float) (value/1000.0f);
				this.fRange00 = 1.0f;
				this.strValue00 = new DecimalFormat("#0.000").format(this.fValue00);
				break;
			default:
				break;									
			}
		}
		
		// Input overrange Display 0L
		else if( byteOriData[10] == '0' && byteOriData[11] == ':' && byteOriData[12] == '0' && byteOriData[13] == ';' && byteOriData[14] == ':')
		{
			switch (byteOriData[15])
			{
			// 0000
			case 0:
				this.fRange00 = 1000.0f;
				this.strValue00 = "0L";				
				break;
			// 000.0
			case 1:
				this.fRange00 = 100.0f;
				this.strValue00 = "0L.";
				break;
			// 00.00
			case 2:
				this.fRange00 = 10.0f;
				this.strValue00 = "0.L";	
				break;
			// 0.000										
			case 3:					
				this.fRange00 = 1.0f;
				this.strValue00 = ".0L";
				break;
			default:
				break;									
			}
						
			this.fValue00 = VALUE_IS_0L;										
		}
		// Input Error, Display --
		else
		{
			switch (byteOriData[15])
			{
			// 0000
			case 0:
				this.fRange00 = 1000.0f;
				break;
			// 000.0
			case 1:
				this.fRange00 = 100.0f;
				break;
			// 00.00
			case 2:
				this.fRange00 = 10.0f;
				break;
			// 0.000										
			case 3:					
				this.fRange00 = 1.0f;
				break;
			default:
				break;									
			}
		    this.strValue00 = "--.-";
			this.fValue00 = VALUE_IS_NONE;	
		}

				
		this.strRange00 = new StringBuffer("x").append(Integer.toString ((int)this.fRange00)).toString();
		this.strUnit00 = "%";

		// Battery Level 				
		if(byteOriData[5] == 0x00)
		{
		    this.strImage06 = null;
		}
		else if(byteOriData[5] <= 20)
		{
		    this.strImage06 = "img_bat00";
		}
		else if(byteOriData[5] <= 40)
		{
		    this.strImage06 = "img_bat01";
		}
		else if(byteOriData[5] <= 50)
		{
		    this.strImage06 = "img_bat02";
		}
		else
		{
		    this.strImage06 = "img_bat03";
		}

		// Label 
		if((byteOriData[6] & 0x03) == 0x01)
		{
		    this.strLabel01 = "REL";
		}
		else if((byteOriData[6] & 0x03) == 0x02)
		{
		    this.strLabel01 = "WME";
		}
		else
		{
		    this.strLabel01 = null;
		}

		// Materials
		if((byteOriData[6] & 0x0c) == 0x04)
		{
		    // Bits 2 and 3 of byte 6: pattern 01 is wood, 10 is wall, and anything else hides the
		    // material icon.
		    this.strImage02 = "wood";
		}
		else if((byteOriData[6] & 0x0c) == 0x08)
		{
		    this.strImage02 = "wall";
		}
		else
		{
		    this.strImage02 = null;
		}

		// Audible
		if((byteOriData[8] & 0x40) == 0x40)
		{
		    this.strImage03 = "audible";
		}
		else
		{
		    this.strImage03 = null;
		}

		// Hold
		if((byteOriData[8] & 0x80) == 0x80)
		{
		    this.strImage05 = "hold"; // Hold ON
		}
		else
		{
		    this.strImage05 = null; // Hold OFF
		}
		
		// Humidity
		if((byteOriData[8] & 0x07) == 0x01)
		{
		    // The low three bits of byte 8 work as a bar level. Patterns 001, 011 and 111 pick
		    // three humidity icons; any other pattern, including 000, hides the icon.
		    this.strImage01 = "humi0";
		}
		else if ((byteOriData[8] & 0x07) == 0x03) 
		{
		    this.strImage01 = "humi1";
		}
		else if ((byteOriData[8] & 0x07) == 0x07) 
		{
		    this.strImage01 = "humi2";
		}
		else
		{
		    this.strImage01 = null;
		}
	}

	
	
	/**
	 * This 9-byte layout carries the reading as one binary byte with all flags in byte 5, so there
	 * is no digit check and no overrange text.
	 */
	private void  moisture_detector_decode_wbft1()
	{
		// uHOH 
		if((byteOriData[5] & 0x08) == 0x08)
		{
			// Bit 3 of byte 5 adds one decimal: byte 6 = 123 gives 12.3 with range 100, otherwise
			// 123 with range 1000. With byte values of 0-255, the reading tops out at 25.5 or 255.
			this.fValue00  = byteOriData[6]/10.0f;
			this.fRange00  = 100.0f;
			this.strValue00   = new DecimalFormat("#0.0").format(fValue00);
		}
		else
		{
			this.fValue00  = byteOriData[6]/1.0f;
			this.fRange00  = 1000.0f;
			this.strValue00   = Integer.toString ((int)fValue00);
		}

		this.strRange00 = new StringBuffer("x").append(Integer.toString ((int)this.fRange00)).toString();
		this.strUnit00 = "%";

		// Battery Level 				
		if((byteOriData[5] & 0x01) == 0x01)
		{
		    // Bit 0 of byte 5 only turns on the lowest battery icon; this layout carries no level.
		    this.strImage06 = "img_bat00";
		}
		else
		{
		    this.strImage06 = null;
		}

		// Hold
		if((byteOriData[5] & 0x02) == 0x02)
		{
		    this.strImage05 = "hold"; // Hold ON
		}
		else
		{
		    this.strImage05 = null; // Hold OFF
		}

		// Error 
		if((byteOriData[5] & 0x04) == 0x04)
		{
		    // Bit 2 of byte 5 reuses the strImage03 slot, which other layouts use for audible, to
		    // show an error icon.
		    this.strImage03 = "error";	
		}
		else
		{
		    this.strImage03 = null;
		}
	}
	
	
	//****************************************************************
	// Moisture detector decode protocol
	private void  moisture_detector_decode_w98t()
	{
		double Pvs;  // Saturation Vapor Pressure, Pa
		double Pv;   // Vapor Pressure, Pa 	   
		double W;	   // Humidity Ratio, kg/kg
		double Ws;   // Saturation Humidity Ratio, kg/kg
		double h;    // Enthalpy, kJ/kg
		double tdp;  // Dew Point, C
		double tw;   // Wet Bulb, C
		float fWGKG;

		// Label
		if((byteOriData[5] & 0x03) == 0x01)
		{
		    // This layout puts mode flags in byte 5 instead of byte 6. Bit patterns that match no
		    // case keep the null left by initParameters, which decodeDataWith18Byte ran first.
		    this.strLabel01 = "REL";
		}
		else if((byteOriData[5] & 0x03) == 0x02)
		{
		    this.strLabel01 = "WME";
		}

		// Materials
		if((byteOriData[5] & 0x0c) == 0x04)
		{
		    this.strImage02 = "wood";
		}
		else if ( (byteOriData[5] & 0x0c) == 0x08)
		{
		    this.strImage02 = "wall";
		}

		// %
		this.strUnit00 = "%";	
		// Channel 02 is relative humidity from byte 10, and channel 01 is temperature from bytes
		// 11 and 12.
		this.strUnit02 = "%RH";	
		
		// °C or °F
		if((byteOriData[5] & 0x40) == 0x40)
		{
		    // Bit 6 of byte 5 picks Celsius when set and Fahrenheit when clear. The else-if covers
		    // the only remaining case, so strUnit01 is always set here.
		    this.strUnit01 = "\u00B0C";
		}
		else if ( (byteOriData[5] & 0x40) == 0x00)
		{
		    this.strUnit01 = "\u00B0F";
		}
		
		// Humidity
		if((byteOriData[7] & 0x07) == 0x01)
		{
		    // Humidity bar bits sit in byte 7 in this layout, with the same 001/011/111 patterns
		    // as moisture_detector_decode_w98v1.
		    this.strImage01 = "humi0";
		}
		else if ((byteOriData[7] & 0x07) == 0x03) 
		{
		    this.strImage01 = "humi1";
		}
		else if ((byteOriData[7] & 0x07) == 0x07) 
		{
		    this.strImage01 = "humi2";
		}
		
		//Audible
		if((byteOriData[7] & 0x40) == 0x40)
		{
		    this.strImage03 = "audible";
		}

		// Hold
		if((byteOriData[7] & 0x80) == 0x80)
		{
		    this.strImage05 = "hold"; // Hold ON
		}

		// Battery Level 		
		if(byteOriData[13] == 0x00)
		{
		    // Battery level moves to byte 13 here, with the same thresholds as the other layouts.
		    this.strImage06 = null;
		}
		else if(byteOriData[13] <= 20)
		{
		    this.strImage06 = "img_bat00";
		}
		else if(byteOriData[13] <= 40)
		{
		    this.strImage06 = "img_bat01";
		}
		else if(byteOriData[13] <= 50)
		{
		    this.strImage06 = "img_bat02";
		}
		else
		{
		    this.strImage06 = "img_bat03";
		}

		// Bytes 8 and 9 hold the moisture reading as a big-endian count of tenths, with the sign
		// in bit 5 of byte 5. For example, 0x01 0x2C is 300, giving 30.0, or -30.0 when the sign
		// bit is set.
		int value = (byteOriData[8] << 8) + byteOriData[9];
		this.fValue00  = (float) (value/10.0f);
		this.fRange00  = 100.0f;
		if (((byteOriData[5] & (0x20)) == 0x20)) 
		{ 
			this.fValue00 = 0.0f - this.fValue00; 
		}
		
		this.strValue00 = new DecimalFormat("#0.0").format(this.fValue00);					
		this.strRange00 = new StringBuffer("x").append(Integer.toString ((int)this.fRange00)).toString();
				
		// Byte 10 is humidity in whole percent. The bytes 0xAA and 0xBB replace the text with Hi
		// and Lo, while fValue02 keeps the raw byte.
		value = byteOriData[10];
		fValue02 = (float) value;
		fRange02 = 1000.0f;				
		strValue02 = Integer.toString ((int)fValue02);
		strRange02 = new StringBuffer("x").append(Integer.toString ((int)this.fRange02)).toString();
		if (byteOriData[10]==0xAA) { strValue02 = "Hi"; } else if (byteOriData[10]==0xBB) { strValue02 = "Lo"; }
		
		// Bytes 11 and 12 are temperature in tenths, big-endian, in the unit chosen by bit 6 of
		// byte 5. For example, 0x00 0xFA is 250, shown as 25.0. No sign bit is applied to this
		// value.
		value = (byteOriData[11] << 8) + byteOriData[12];
		this.fValue01  = (float) (value/10.0f);
		this.fRange01  = 100.0f;
		this.strValue01  = new DecimalFormat("#0.0").format(this.fValue01);		
		this.strRange01 = new StringBuffer("x").append(Integer.toString ((int)this.fRange01)).toString();
		// Derived values are computed only when the temperature is a real reading; with a Hi/Lo
		// marker both extra-info strings stay null.
		if (byteOriData[11]==0xAA && byteOriData[12]==0xAA) { strValue01 = "Hi"; } else if (byteOriData[11]==0xBB && byteOriData[12]==0xBB) { strValue01 = "Lo"; }
		else
		{
			// Temperature in C, absolute temperature in K, humidity in % and as a fraction
			double t = (double) (strUnit01 == "\u00B0C" ? this.fValue01 : (this.fValue01-32.0f)/1.8f);
			// t is converted to Celsius first, so 77.0 °F gives (77 - 32) / 1.8 = 25.0 °C. Every
			// formula below works in Celsius, with T in kelvin for the vapor-pressure fit.
			double T = t + 273.15f;
			double rh = this.fValue02;
			double RH = rh/100.0;
			// Saturation vapor pressure comes from an exponential fit in T using the VAPOR_COEF
			// constants. Pv scales it by the humidity fraction, so 50 %RH gives half of Pvs.
			Pvs = (double)(VAPOR_SCALE*Math.exp((VAPOR_COEF_A+VAPOR_COEF_B*T+VAPOR_COEF_C*Math.pow(T, 2)+VAPOR_COEF_D*Math.pow(T, 3)+VAPOR_COEF_E*Math.pow(T, 4))/(VAPOR_COEF_F*T-VAPOR_COEF_G*Math.pow(T, 2))));
			Pv = RH*Pvs;
			// Humidity ratios come from the vapor pressure against the fixed STANDARD_PRESSURE. W
			// is the actual ratio and Ws the saturated one.
			W = 0.6219 * Pv / (STANDARD_PRESSURE - Pv);
			Ws = 0.62198 * Pvs / (STANDARD_PRESSURE - Pvs);
			// Enthalpy h is computed from Celsius t and W, then shown rounded to a whole number
			// under the VP tag.
			h = (1.006*t) + (2501 + 1.805*t)*W;
			// Dew point uses one quadratic in ln(Pv) below 0 °C and another at or above it.
			tdp = (t < 0) ? (- 60.450 + 7.0322*Math.log(Pv) + 0.3700*Math.pow(Math.log(Pv),2)) : (- 35.957 - 1.8726*Math.log(Pv) + 1.1689*Math.pow(Math.log(Pv),2));
			// The wet-bulb estimate is a polynomial in Celsius t and percent rh, not the fraction
			// RH.
			tw = (double)(-5.806+0.672*t-0.006*t*t+(0.061+0.004*t+0.000099*t*t)*rh+(-0.000033-0.000005*t-0.0000001*t*t)*rh*rh);

			// Ratios are shown in g/kg by scaling kg/kg by 1000. WGPP and WSGPP multiply those
			// g/kg values by a fixed factor.
			fWGKG = (float)W*1000.0f;
			
			
			float fWGPP =  (float) (fWGKG*7.000027f);
			
			float fWSGKG = (float)Ws*1000.0f;
			float fWSGPP = (float) (fWSGKG*7.000027f);
			float fDPC = (float)tdp;
			// Fahrenheit copies of dew point and wet bulb use F = C × 1.8 + 32, so either unit can
			// be shown.
			float fDPF = (float)tdp*1.8f+32.0f;
			float fWBC = (float)tw;
			float fWBF = (float)tw*1.8f+32.0f;   
			
			// Both branches build the same NAME:value fields joined by "/". Only the wet bulb and
			// dew point switch to their Fahrenheit copies.
			if(strUnit01 == "\u00B0C")
			{
				strExtInfo0 = new StringBuffer ("WGKG:").append(new DecimalFormat("#0.0").format(fWGKG)).append("/WSGKG:").append(new DecimalFormat("0.0").format(fWSGKG)).append("/WB:").append(new DecimalFormat("0.0").format(fWBC)).append("/VP:").append(new DecimalFormat("#00").format(Math.round(h))).toString();
				strExtInfo1 = new StringBuffer ("WGPP:").append(new DecimalFormat("#0.0").format(fWGPP)).append("/WSGPP:").append(new DecimalFormat("0.0").format(fWSGPP)).append("/DP:").append(new DecimalFormat("0.0").format(fDPC)).toString();
			}
			else
			{
				strExtInfo0 = new StringBuffer ("WGKG:").append(new DecimalFormat("#0.0").format(fWGKG)).append("/WSGKG:").append(new DecimalFormat("0.0").format(fWSGKG)).append("/WB:").append(new DecimalFormat("0.0").format(fWBF)).append("/VP:").append(new DecimalFormat("#00").format(Math.round(h))).toString();
				strExtInfo1 = new StringBuffer ("WGPP:").append(new DecimalFormat("#0.0").format(fWGPP)).append("/WSGPP:").append(new DecimalFormat("0.0").format(fWSGPP)).append("/DP:").append(new DecimalFormat("0.0").format(fDPF)).toString();
			}
		}
	}

	
	// Vapor Pressure Equation Paras
	private static final float VAPOR_COEF_A =  (float) -27405.525;
	private static final float VAPOR_COEF_B =  (float) 97.5413;
	private static final float VAPOR_COEF_C =  (float) -0.146244;
	private static final float VAPOR_COEF_D =  (float) 0.00012558;
	private static final float VAPOR_COEF_E =  (float) -4.8502E-8;
	private static final float VAPOR_COEF_F =  (float) 4.34903;
	private static final float VAPOR_COEF_G =  (float) 0.0039381;


	// Standard atmospheric pressure, Pa
	private static final float 	STANDARD_PRESSURE = (float) (1.013250E+5);


	/**
	 * Multiplier on the exponential in the Pvs formula of moisture_detector_decode_w98t.
	 */
	private static final float	VAPOR_SCALE = (float) (2.210565E07);


	// Special value markers
	private static final float 	VALUE_IS_0L   = (float)(-10000.0f);
	private static final float 	VALUE_IS_EF   = (float)(-10001.0f);
	private static final float 	VALUE_IS_ERR  = (float)(10001.0f);
	/**
	 * Marks no reading. initParameters and the input-error branches write it, while overrange uses
	 * VALUE_IS_0L.
	 */
	private static final float 	VALUE_IS_NONE = (float)(10000.0f);
}

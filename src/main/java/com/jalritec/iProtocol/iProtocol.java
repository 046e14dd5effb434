/*
 * Decodes Bluetooth frames from the FFF0 data stream for a family of handheld meters and a
 * data-logger mode, and picks an icon name for the connected device. The caller copies one frame
 * into byteFFF0Rx, sets nFFF0RxSize, then calls decodeFFF0RxData. That method recognises the frame
 * by its length, header bytes and 0xFF trailer, and verifies a wrapping byte checksum. Measurement
 * frames go to a per-device decoder created on first use, and its strings are copied into
 * strLogger03..strLogger10; logger responses update the task and read-back fields instead.
 * nDecodeStatus reports which kind of update last happened, and getDevImage can then map
 * strDevType and the decoder's product ID to an image name.
 */
package com.jalritec.iProtocol;

import com.jalritec.Devices.Meet_iDMMD;
import com.jalritec.Devices.Meet_iGas;
import com.jalritec.Devices.Meet_iMetalAC;
import com.jalritec.Devices.Meet_iMoisture;
import com.jalritec.Devices.Meet_iThermo;
import com.jalritec.Devices.Meet_iThermoCouple;

/*****************************************************************************************
 *          全部产品功能解析器iProtocol 类
 *****************************************************************************************/
public class iProtocol 
{
 	/**
 	 * Command codes that a logger response (header 0xB6) echoes in byte 2; decodeFFF0RxData
 	 * branches on the values 0x01, 0x12, 0x16, 0x13, 0x18 and 0x17.
 	 */
 	public final static int LOGGER_CMD_GET_TASKINFO    =0x01;  //获取任务状态
 	public final static int LOGGER_CMD_SET_TASKINFO    =0x12;  //设置任务状态
	public final static int LOGGER_CMD_SET_READRANGE   =0x13;  //读取历史数据区间设置
	public final static int LOGGER_CMD_SET_ERASEFLASH  =0x15;  //数据块清除
	public final static int LOGGER_CMD_SET_TASKSTART   =0x16;  //Task Start/Stop指令
	public final static int LOGGER_CMD_SET_OPENLOGGER  =0x18;  //进入Logger模式指令
 	public final static int LOGGER_CMD_SET_EXITLOGGER  =0x17;  //退出Logger模式指令
	
	/**
	 * Set only from byte 3 of an Open/Exit Logger response; while true, decoded measurement frames
	 * report nDecodeStatus 1 instead of 0.
	 */
	public boolean isOpenLogger=false;
	
 	
/******************Logger响应数据***************************************************************************/
 	public int nTaskCount;
 	/**
 	 * Stored-record capacity from the task-info response; zero also clears isHaveFlash.
 	 */
 	public int nTaskMaxCount;
 	public int nTaskSampling;
 	public boolean isHaveFlash;
 	public String strTaskDataTime;
 	public String strTaskMode;
 	public boolean isTaskStart;
 	public boolean isSocketEnable=false;
 	/**
 	 * -1 means no logger record index accepted yet; the first Logger Read response is then taken
 	 * as the starting index.
 	 */
 	public int nLoggerCurReadCount=-1;
 	public String strDevType;  //iDMMD,iMoisture,iMetal&AC, iThermo, iGas, iThermoCouple
 	/**
 	 * Number of valid bytes in byteFFF0Rx; the decoder accepts only the lengths 5, 9, 15, 16, 18
 	 * and 20, and any other length changes nothing.
 	 */
 	public int nFFF0RxSize;
 	/**
 	 * Each element holds one frame byte as an unsigned value 0..255, because the header tests
 	 * compare against constants such as 0xB4. A sign-extended negative value would match no frame;
 	 * 40 slots exceed the longest frame of 20 bytes.
 	 */
 	public int[] byteFFF0Rx=new int[40];
 	
	/**
	 * strLogger00..02 are filled only by Logger Read responses, and strLogger03..10 only by
	 * measurement frames (or cleared), so one display row combines both sources.
	 */
	public String strLogger00;  //序号
	public String strLogger01;  //年月
	public String strLogger02;  //时分秒
 	public String strLogger03;  //功能
 	public String strLogger04;  //测试值
 	public String strLogger05;  //测试单位
 	public String strLogger06;  //产品型号
 	public String strLogger07;  //预留
 	public String strLogger08;  //预留
 	public String strLogger09;  //预留
 	public String strLogger10;  //预留
	/**
	 * -1 until the first decode; afterwards 0 or 1 for a measurement frame (live or logger mode),
	 * 2 task info, 3 task set OK, 4 start/stop, 5 record read, 6 open logger, 7 exit logger. This
	 * class never resets it.
	 */
	public int nDecodeStatus=-1; //表示有数据要刷新
	
	
/******************App展示数据解析类***************************************************************************/
	public int    byteProductID;
	/**
	 * Taken from frame bytes 4/5 (20-byte) or 3/4 (other forms), and written before the checksum
	 * is checked.
	 */
	public int    byteModuleID;
	/**
	 * Null until getDevImage runs; afterwards always a non-null name, defaulting to "ms_xxx_icon".
	 */
	public String strDevImageName=null;
	
/******************iDMMD类***************************************************************************/
	public Meet_iDMMD     iDMMD_t;
/******************iMoisture类***********************************************************************/
	public Meet_iMoisture iMoisture_t;
/******************iMetal&AC类***********************************************************************/
	public Meet_iMetalAC  iMetalAC_t;
/******************iThermo类**************************************************************************/
	public Meet_iThermo	  iThermo_t;
/******************iGas类*****************************************************************************/
	public Meet_iGas      iGas_t;   	
/******************iThermoCouple类********************************************************************/
	public Meet_iThermoCouple    iThermoCouple_t;
/*****************************************************************************************
 *****************************************************************************************/

	/*****************************************************************************************
 	 *   函数名: 	void decodeFFF0RxData()
	 *   功能：     接收FFF0蓝牙数据进行解析
	 *   输入参数:  void                                                                                    
	 *   输出参数:  void                                                 
 	 *****************************************************************************************/
	public void decodeFFF0RxData()	
	{
		// Compound += narrows each sum back to byte, so cs wraps modulo 256 and is compared with
		// the stored checksum also cast to byte. Example: bytes summing to 0x2A5 leave cs =
		// (byte)0xA5 = -91, which equals (byte)0xA5 from the frame.
		byte cs=0;
		// Only the measurement branches use status; it stays -1 if no size sub-case ran.
		int status=-1; //0: 解析成功, 1: cs error
		
		// Because && binds tighter than ||, each line is a complete alternative. The two
		// checksummed forms mark iDMMD with 0x10 in byte 3 (18-byte) or a header of B4 10
		// (20-byte), and the two 15-byte forms are identified only by high nibbles or an DD EE FF
		// tail. Byte 3 of an 18-byte B4 frame separates the device branches below, so at most one
		// branch matches.
		if((nFFF0RxSize == 20) && (byteFFF0Rx[0]==0xB4)&&(byteFFF0Rx[1]==0x10)&&(byteFFF0Rx[4]==0x1)&&(byteFFF0Rx[19]==0xFF)
		|| (nFFF0RxSize == 18) && (byteFFF0Rx[0]==0xB4)&&(byteFFF0Rx[1]==0x12)&&(byteFFF0Rx[3]==0x10)&&(byteFFF0Rx[17]==0xFF)
		|| (nFFF0RxSize == 15) && ((byteFFF0Rx[0]&0xF0)==0x10)&&((byteFFF0Rx[7]&0xF0)==0x80)&&((byteFFF0Rx[14]&0xF0)==0xF0)
		|| (nFFF0RxSize == 15) && ((byteFFF0Rx[0]&0xF0)==0x10)&&((byteFFF0Rx[7]&0xF0)==0x80)&&(byteFFF0Rx[12]==0xDD)&&(byteFFF0Rx[13]==0xEE)&&(byteFFF0Rx[14]==0xFF))
			{ //进入iDMMD系列的判断
				// The decoder is kept between frames, and getDevImage later reads its
				// strProductID.
				if(iDMMD_t==null) { iDMMD_t=new Meet_iDMMD(); }
				cs=0;
				if(nFFF0RxSize == 20)
				{
				 	byteProductID=byteFFF0Rx[4];
				 	byteModuleID=byteFFF0Rx[5];
					// The 20-byte form excludes the header byte 0 from the sum: bytes 1..17 must
					// match the checksum in byte 18.
					for(int i=1;i<18;i++){ cs+=byteFFF0Rx[i]; }
					if(cs==(byte)byteFFF0Rx[18])
						{ //解析
						 iDMMD_t.decodeProtocolData(byteFFF0Rx,nFFF0RxSize);
						 strDevType="iDMMD"; //设备类型
						 
 						 strLogger03=iDMMD_t.strFun;
						 strLogger04=iDMMD_t.strValue;
						 strLogger05=iDMMD_t.strUnit;
						 strLogger06=iDMMD_t.strProductID;
						 // Slots 07..10 carry min and max readings, each followed by the same unit
						 // string as the main value.
						 strLogger07=iDMMD_t.strValueMin;
						 strLogger08=iDMMD_t.strUnit;
						 strLogger09=iDMMD_t.strValueMax;
						 strLogger10=iDMMD_t.strUnit;
						 status=0;
						} else { status=1; } //cs error
				} else
				if(nFFF0RxSize == 18)
				{
				 	byteProductID=byteFFF0Rx[3];
				 	byteModuleID=byteFFF0Rx[4];
					// In 18-byte frames the sum runs over bytes 0..15 and the checksum sits at
					// byte 16, just before the 0xFF trailer.
					for(int i=0;i<16;i++){ cs+=byteFFF0Rx[i]; }
					if(cs==(byte)byteFFF0Rx[16])
						{ //解析
						 iDMMD_t.decodeProtocolData(byteFFF0Rx,nFFF0RxSize);
						 strDevType="iDMMD"; //设备类型
  						 strLogger03=iDMMD_t.strFun;
						 strLogger04=iDMMD_t.strValue;
						 strLogger05=iDMMD_t.strUnit;
						 strLogger06=iDMMD_t.strProductID;
						 strLogger07=iDMMD_t.strValueMin;
						 strLogger08=iDMMD_t.strUnit;
						 strLogger09=iDMMD_t.strValueMax;
						 strLogger10=iDMMD_t.strUnit;
						 status=0;
						} else { status=1; } //cs error
				} else
				if(nFFF0RxSize == 15)   //无校验和
				{
				 	// 15-byte frames carry no ID bytes and no checksum, so fixed IDs 1 and 255 are
				 	// used and decoding always proceeds.
				 	byteProductID=1;
				 	byteModuleID=255;
					{ //解析
					 iDMMD_t.decodeProtocolData(byteFFF0Rx,nFFF0RxSize);
					 strDevType="iDMMD"; //设备类型
					 strLogger03=iDMMD_t.strFun;
					 strLogger04=iDMMD_t.strValue;
					 strLogger05=iDMMD_t.strUnit;
					 strLogger06=iDMMD_t.strProductID;
					 strLogger07=iDMMD_t.strValueMin;
					 strLogger08=iDMMD_t.strUnit;
					 strLogger09=iDMMD_t.strValueMax;
					 strLogger10=iDMMD_t.strUnit;
					 status=0;
					}
				} 

				// On a checksum failure strLogger03 shows "cs error" and the rest are cleared,
				// while strDevType and the decoder keep their values from the last good frame.
				if(status==1){
								 strLogger03="cs error";
								 strLogger04=null;
								 strLogger05=null;
								 strLogger06=null;
								 strLogger07=null;
								 strLogger08=null;
								 strLogger09=null;
								 strLogger10=null;
				  }			
				
			    // Runs for good and bad checksums alike, so a "cs error" row is also signalled for
			    // refresh.
			    if(isOpenLogger) { nDecodeStatus=1; }else{ nDecodeStatus=0; }

			}  else
			if(((nFFF0RxSize == 18) && (byteFFF0Rx[0]==0xB4)&&(byteFFF0Rx[1]==0x12)&&(byteFFF0Rx[3]==0x0F)&&(byteFFF0Rx[17]==0xFF)) //iMoisture
			|| ((nFFF0RxSize == 18) && (byteFFF0Rx[0]==0xB4)&&(byteFFF0Rx[1]==0x0B)&&(byteFFF0Rx[3]==0x0F)&&(byteFFF0Rx[17]==0xFF)) //iMoisture
			|| ((nFFF0RxSize == 9) && (byteFFF0Rx[0]==0xB4)&&(byteFFF0Rx[1]==0x05)&&(byteFFF0Rx[3]==0x0F)&&(byteFFF0Rx[8]==0xFF))) //iMoisture
			 {
				// iMoisture is marked by 0x0F in byte 3, either in an 18-byte frame (byte 1 = 0x12
				// or 0x0B) or in a 9-byte short frame.
				if(iMoisture_t==null) { iMoisture_t=new Meet_iMoisture(); }
				cs=0;
				if(nFFF0RxSize == 18)
				{
				 	byteProductID=byteFFF0Rx[3];
				 	byteModuleID=byteFFF0Rx[4];
					for(int i=0;i<16;i++){ cs+=byteFFF0Rx[i]; }
					if(cs==(byte)byteFFF0Rx[16])
						{ //解析
						 iMoisture_t.decodeProtocolData(byteFFF0Rx,nFFF0RxSize);
						 strDevType="iMoisture"; //设备类型
					    
 						 strLogger03=iMoisture_t.strLabel01;
						 strLogger04=iMoisture_t.strValue00;
						 strLogger05=iMoisture_t.strUnit00;
						 strLogger06=iMoisture_t.strProductID;
						 strLogger07=iMoisture_t.strValue01;
						 strLogger08=iMoisture_t.strUnit01;
						 strLogger09=iMoisture_t.strValue02;
						 strLogger10=iMoisture_t.strUnit02;
						 status=0;
						} else { status=1; } //cs error
				} else
				if(nFFF0RxSize == 9)
				{
				 	byteProductID=byteFFF0Rx[3];
				 	byteModuleID=byteFFF0Rx[4];
					// Short form: the sum covers bytes 0..6, the checksum is byte 7 and the
					// trailer byte 8.
					for(int i=0;i<7;i++){ cs+=byteFFF0Rx[i]; }
					if(cs==(byte)byteFFF0Rx[7])
						{ //解析
						 iMoisture_t.decodeProtocolData(byteFFF0Rx,nFFF0RxSize);
						 strDevType="iMoisture"; //设备类型
						 strLogger03=iMoisture_t.strLabel01;
						 strLogger04=iMoisture_t.strValue00;
						 strLogger05=iMoisture_t.strUnit00;
						 strLogger06=iMoisture_t.strProductID;
						 strLogger07=iMoisture_t.strValue01;
						 strLogger08=iMoisture_t.strUnit01;
						 strLogger09=iMoisture_t.strValue02;
						 strLogger10=iMoisture_t.strUnit02;
						 status=0;
						} else { status=1; } //cs error
				} 
							
			 if(status==1) {
								 strLogger03="cs error";
								 strLogger04=null;
								 strLogger05=null;
								 strLogger06=null;
								 strLogger07=null;
								 strLogger08=null;
								 strLogger09=null;
								 strLogger10=null;
						   }
			    if(isOpenLogger) { nDecodeStatus=1; }else{ nDecodeStatus=0; }
		 } else
		 if((nFFF0RxSize == 18) && (byteFFF0Rx[0]==0xB4)&&(byteFFF0Rx[1]==0x12)&&(byteFFF0Rx[3]==0x0E)&&(byteFFF0Rx[17]==0xFF)) //MetalAC
			 {
				// A single 18-byte form with 0x0E in byte 3; only strLogger03..06 get values and
				// 07..10 are cleared, so no stale readings from another device remain.
				if(iMetalAC_t==null) { iMetalAC_t=new Meet_iMetalAC(); }
				cs=0;
			 	byteProductID=byteFFF0Rx[3];
			 	byteModuleID=byteFFF0Rx[4];
				for(int i=0;i<16;i++){ cs+=byteFFF0Rx[i]; }
				if(cs==(byte)byteFFF0Rx[16])
					{ //解析
					 iMetalAC_t.decodeProtocolData(byteFFF0Rx,nFFF0RxSize);
					 strDevType="iMetal&AC"; //设备类型
					 strLogger03=iMetalAC_t.strImage03;
					 strLogger04=iMetalAC_t.strValue;
					 strLogger05=iMetalAC_t.strUnit;
					 strLogger06=iMetalAC_t.strProductID;
					 strLogger07=null;
					 strLogger08=null;
					 strLogger09=null;
					 strLogger10=null;					
					 
					 status=0;
					} else { status=1; } //cs error
							
			 if(status==1) {
								 strLogger03="cs error";
								 strLogger04=null;
								 strLogger05=null;
								 strLogger06=null;
								 strLogger07=null;
								 strLogger08=null;
								 strLogger09=null;
								 strLogger10=null;
						   }
			    if(isOpenLogger) { nDecodeStatus=1; }else{ nDecodeStatus=0; }
		 } else
		 if(((nFFF0RxSize == 18) && (byteFFF0Rx[0]==0xB4)&&(byteFFF0Rx[1]==0x0B)&&(byteFFF0Rx[3]==0x12)&&(byteFFF0Rx[17]==0xFF)) || //iThermo
			 ((nFFF0RxSize == 18) && (byteFFF0Rx[0]==0xB4)&&(byteFFF0Rx[1]==0x0B)&&(byteFFF0Rx[3]==0x13)&&(byteFFF0Rx[17]==0xFF)) || //iThermo
			 ((nFFF0RxSize == 18) && (byteFFF0Rx[0]==0xB4)&&(byteFFF0Rx[1]==0x0B)&&(byteFFF0Rx[3]==0x16)&&(byteFFF0Rx[17]==0xFF)))	 //iThermo
		 { 
				// iThermo shares byte 1 = 0x0B with iThermoCouple and is told apart by byte 3
				// being 0x12, 0x13 or 0x16.
				if(iThermo_t==null) { iThermo_t=new Meet_iThermo(); }
				cs=0;
			 	byteProductID=byteFFF0Rx[3];
			 	byteModuleID=byteFFF0Rx[4];
				for(int i=0;i<16;i++){ cs+=byteFFF0Rx[i]; }
				if(cs==(byte)byteFFF0Rx[16])
					{ //解析
					 iThermo_t.decodeProtocolData(byteFFF0Rx,nFFF0RxSize);
					 strDevType="iThermo"; //设备类型
					
					 strLogger03=iThermo_t.strLabel01;
					 strLogger04=iThermo_t.strValue00;
					 strLogger05=iThermo_t.strUnit00;
					 strLogger06=iThermo_t.strProductID;
					 strLogger07=iThermo_t.strValue01;
					 strLogger08=iThermo_t.strUnit01;
					 strLogger09=iThermo_t.strValue02;
					 strLogger10=iThermo_t.strUnit02;
					 
					 status=0;
					} else { status=1; } //cs error
							
			 if(status==1) {
								 strLogger03="cs error";
								 strLogger04=null;
								 strLogger05=null;
								 strLogger06=null;
								 strLogger07=null;
								 strLogger08=null;
								 strLogger09=null;
								 strLogger10=null;
						   }
				if(isOpenLogger) { nDecodeStatus=1; }else{ nDecodeStatus=0; }
		 } else
	     if((nFFF0RxSize == 16) && (byteFFF0Rx[0]==0xB4)&&(byteFFF0Rx[1]==0x0C)&&(byteFFF0Rx[3]==0x11)&&(byteFFF0Rx[15]==0xFF)) //iGas
		 { 
				// iGas frames are 16 bytes long, so the checksum covers bytes 0..13 and sits at
				// byte 14; slots 07..10 carry temperature and humidity with their units.
				if(iGas_t==null) { iGas_t=new Meet_iGas(); }
				cs=0;
			 	byteProductID=byteFFF0Rx[3];
			 	byteModuleID=byteFFF0Rx[4];
				for(int i=0;i<14;i++){ cs+=byteFFF0Rx[i]; }
				if(cs==(byte)byteFFF0Rx[14])
					{ //解析
					 iGas_t.decodeProtocolData(byteFFF0Rx,nFFF0RxSize);
					 strDevType="iGas"; //设备类型
					
					 strLogger03=iGas_t.strGasInfo;
					 strLogger04=iGas_t.strGasValue;
					 strLogger05=iGas_t.strGasUnit;
					 strLogger06=iGas_t.strProductID;
					 strLogger07=iGas_t.strTempValue;
					 strLogger08=iGas_t.strTempUnit;
					 strLogger09=iGas_t.strHumiValue;
					 strLogger10=iGas_t.strHumiUnit;
					 
					 status=0;
					} else { status=1; } //cs error
							
			 if(status==1) 
						   {
								 strLogger03="cs error";
								 strLogger04=null;
								 strLogger05=null;
								 strLogger06=null;
								 strLogger07=null;
								 strLogger08=null;
								 strLogger09=null;
								 strLogger10=null;
						   }
							
				if(isOpenLogger) { nDecodeStatus=1; }else{ nDecodeStatus=0; }
		 } else		
		 if((nFFF0RxSize == 18) && (byteFFF0Rx[0]==0xB4)&&(byteFFF0Rx[1]==0x0B)&&(byteFFF0Rx[3]==0x15)&&(byteFFF0Rx[17]==0xFF))	 //iThermoCouple
		 { 
				// iThermoCouple (byte 3 = 0x15) supplies one reading; slots 07..10 are cleared.
				if(iThermoCouple_t==null) { iThermoCouple_t=new Meet_iThermoCouple(); }
				cs=0;
			 	byteProductID=byteFFF0Rx[3];
			 	byteModuleID=byteFFF0Rx[4];
				for(int i=0;i<16;i++){ cs+=byteFFF0Rx[i]; }
				if(cs==(byte)byteFFF0Rx[16])
					{ //解析
					 iThermoCouple_t.decodeProtocolData(byteFFF0Rx,nFFF0RxSize);
					 strDevType="iThermoCouple"; //设备类型
					
					 strLogger03=iThermoCouple_t.strLabel03;
					 strLogger04=iThermoCouple_t.strValue00;
					 strLogger05=iThermoCouple_t.strUnit00;
					 strLogger06=iThermoCouple_t.strProductID;
					 strLogger07=null;
					 strLogger08=null;
					 strLogger09=null;
					 strLogger10=null;
					 
					 status=0;
					} else { status=1; } //cs error
							
			 if(status==1) 
						   {
								 strLogger03="cs error";
								 strLogger04=null;
								 strLogger05=null;
								 strLogger06=null;
								 strLogger07=null;
								 strLogger08=null;
								 strLogger09=null;
								 strLogger10=null;
						   }
							
				if(isOpenLogger) { nDecodeStatus=1; }else{ nDecodeStatus=0; }
		 } else
		   
		 if((nFFF0RxSize == 20) && (byteFFF0Rx[0]==0xB8)&&(byteFFF0Rx[1]==0x14)&&(byteFFF0Rx[19]==0xFF))
			{  //待扩展
				 // A 20-byte 0xB8 frame clears strLogger03..10 but leaves strDevType, the decoders
				 // and nDecodeStatus as they were.
				 strLogger03=null;
				 strLogger04=null;
				 strLogger05=null;
				 strLogger06=null;
				 strLogger07=null;
				 strLogger08=null;
				 strLogger09=null;
				 strLogger10=null;
  			}  else 	
		 if((nFFF0RxSize == 20) && (byteFFF0Rx[0]==0xB6)&&(byteFFF0Rx[1]==0x14)&&(byteFFF0Rx[19]==0xFF)) //Logger响应
			{  
				  // Logger response: the checksum covers bytes 0..17 and sits at byte 18. On a
				  // mismatch, or an unlisted command code in byte 2, no field and no nDecodeStatus
				  // value changes.
				  cs=0;
				  for(int i=0;i<18;i++) cs+=byteFFF0Rx[i];
				  if(cs==(byte)byteFFF0Rx[18])
				  	{	
						if(byteFFF0Rx[2]==0x01)  //Task Info
						{ 
						  // Byte 17 = 0 means the logger reports no task, handled by the reset
						  // branch below.
						  if(byteFFF0Rx[17]!=0x00)
						  {
							// The year byte is an offset from 2000, and the other fields are
							// zero-padded to two digits (month byte 3 becomes "03"), giving
							// yyyy/MM/dd HH:mm:ss.
							strTaskDataTime=(new StringBuffer().append(Integer.toString(byteFFF0Rx[3]+2000)).append("/")
															  .append(new java.text.DecimalFormat("00").format(byteFFF0Rx[4])).append("/")
															  .append(new java.text.DecimalFormat("00").format(byteFFF0Rx[5])).append(" ")
															  .append(new java.text.DecimalFormat("00").format(byteFFF0Rx[6])).append(":")
															  .append(new java.text.DecimalFormat("00").format(byteFFF0Rx[7])).append(":")
															  .append(new java.text.DecimalFormat("00").format(byteFFF0Rx[8])).toString());
						
							// A mode byte other than 0, 1 or 2 leaves strTaskMode at its previous
							// text.
							if(byteFFF0Rx[11]==0x00) strTaskMode="Normal Mode";
							else
							if(byteFFF0Rx[11]==0x01) strTaskMode="Max Mode";
							else
							if(byteFFF0Rx[11]==0x02) strTaskMode="Min Mode";
					
							nTaskSampling=byteFFF0Rx[10];
							// Counts are big-endian 16-bit values: bytes 0x01, 0x2C give 256 + 44
							// = 300.
							nTaskCount=(byteFFF0Rx[12]<<8)+byteFFF0Rx[13];
							nTaskMaxCount=(byteFFF0Rx[14]<<8)+byteFFF0Rx[15];
							if(byteFFF0Rx[16]!=0x00) isTaskStart=true; else isTaskStart=false;
							if(nTaskMaxCount!=0x0000) isHaveFlash=true; else isHaveFlash=false;
						  } else
						  { 
							// Empty strings and sampling -1 mark "no task", so the UI sees the
							// reset rather than values from an earlier device.
							strTaskDataTime="";
							strTaskMode="";
							nTaskSampling=-1;
							nTaskCount=0;
							nTaskMaxCount=0;
							isTaskStart=false;
							isHaveFlash=false;
							
						  }
						  // Status 2 is reported whether the task info was present or reset.
						  nDecodeStatus=2;
						} else
						if(byteFFF0Rx[2]==0x12) //Task Arg Set OK!
						{
							 nDecodeStatus=3;
						} else
						if(byteFFF0Rx[2]==0x16) //Task Start/Stop
						{
							if(byteFFF0Rx[3]!=0x0) isTaskStart=true; else isTaskStart=false;
							nDecodeStatus=4;
						} else
						if(byteFFF0Rx[2]==0x13) //Logger Read
						{ 
							// Record index is big-endian in bytes 9..10: 0x00, 0x08 gives 8.
							int n= (byteFFF0Rx[9]<<8)+byteFFF0Rx[10];
							if(nLoggerCurReadCount==-1) nLoggerCurReadCount=n; 
							else
							if(nLoggerCurReadCount==(n-1)) nLoggerCurReadCount = n;  //只接受连续的序号
						 	
							// Four-digit zero padding: 8 becomes "0008"; values above 9999 print
							// all their digits.
							strLogger00 =new java.text.DecimalFormat("0000").format(nLoggerCurReadCount);
 							// Record date and time use the same byte layout as task info (bytes
 							// 3..8) but are split into two slots; strLogger03..10 are not touched
 							// here.
 							strLogger01 =new StringBuffer().append(Integer.toString(byteFFF0Rx[3]+2000)).append("/")
															  .append(new java.text.DecimalFormat("00").format(byteFFF0Rx[4])).append("/")
															  .append(new java.text.DecimalFormat("00").format(byteFFF0Rx[5])).toString();
							strLogger02 =new StringBuffer().append(new java.text.DecimalFormat("00").format(byteFFF0Rx[6])).append(":")
															  .append(new java.text.DecimalFormat("00").format(byteFFF0Rx[7])).append(":")
															  .append(new java.text.DecimalFormat("00").format(byteFFF0Rx[8])).toString();
 

							 nDecodeStatus=5;
						} else
						if(byteFFF0Rx[2]==0x18) //Open Logger
						{
							// The Open response sets the mode flag from byte 3 (non-zero means
							// open), which changes how later measurement frames set nDecodeStatus.
							if(byteFFF0Rx[3]==0x00) isOpenLogger=false; else isOpenLogger=true;
								
							nDecodeStatus=6;
						} else
						if(byteFFF0Rx[2]==0x17) //Exit Logger
						{
							// Exit uses the same rule, so an Exit response with a non-zero byte 3
							// leaves isOpenLogger true.
							if(byteFFF0Rx[3]==0x00) isOpenLogger=false; else isOpenLogger=true;
	 							
							nDecodeStatus=7;
						}
						
				  }
			} else 			
		 	if((nFFF0RxSize == 5) && (byteFFF0Rx[0]==0xB8)&&(byteFFF0Rx[1]==0x05)&&(byteFFF0Rx[4]==0xFF)) //SocketType
			{  //待扩展
				 // Socket frame: the checksum covers bytes 0..2 and sits in byte 3. A mismatch
				 // leaves isSocketEnable unchanged, and this branch never sets nDecodeStatus.
				 cs=0;
				 for(int i=0;i<3;i++){ cs+=byteFFF0Rx[i]; }
				 if(cs==(byte)byteFFF0Rx[3])
				 {
				   if(byteFFF0Rx[2]==0){
					    isSocketEnable=false;
				   }else
				   {
					   isSocketEnable=true;
				   }
  			     }
 			}
 
	}	
	
	/*****************************************************************************************
	 *   函数名:    void getDevImage()
	 *   功能：           获取设备图像名称
	 *   输入参数:  void                                                                                    
	 *   输出参数:  void                                              
 	 *****************************************************************************************/
	  public void getDevImage() {
	
		// strDevType is assigned only after the matching decoder has been created and a frame has
		// been decoded, so each branch below can read that decoder's strProductID. A product ID
		// not listed keeps the default name.
		strDevImageName= "ms_xxx_icon";  //默认是xxx
		if(strDevType!=null)
		{
		 // Branches are chosen by device type first, then by product ID strings from that device's
		 // decoder; several IDs can share one icon.
		 if(strDevType==("iDMMD"))
			{	
			 if(iDMMD_t.strProductID=="MS-W376DFT")
			 		{ strDevImageName="ms_w376dft_icon";
			 } else
			 if(iDMMD_t.strProductID=="MS-WFCCS18")
			 		{ strDevImageName="ms_wfccs18_icon";
			 } else
			 if(iDMMD_t.strProductID=="MS-W5DMMD20"||
				iDMMD_t.strProductID=="MS-W5DMMD21"||
				iDMMD_t.strProductID=="MS-W5DMMD22"||
				iDMMD_t.strProductID=="MS-W5DMMD23"||
				iDMMD_t.strProductID=="MS-W5DMMD24"||
				iDMMD_t.strProductID=="MS-W5DMMD31"||
				iDMMD_t.strProductID=="Meet Meter" ||
				iDMMD_t.strProductID=="MS-WCVmA")
			 		{ strDevImageName="ms_w5dmmd_icon";
			 }
		} else
		if(strDevType==("iMoisture"))
	    {	
			if(iMoisture_t.strProductID=="MS-W98U3")
				 { strDevImageName="ms_w98u3_icon";
			} else
		    if(iMoisture_t.strProductID=="MS-W98U4")
				 { strDevImageName="ms_w98u4_icon";
			} else
		    if(iMoisture_t.strProductID=="MS-W98V1" || iMoisture_t.strProductID=="MS-W98V1S")
				 { strDevImageName="ms_w98v1_icon";
			} else
			if(iMoisture_t.strProductID=="MS-W98WPL")
				 { strDevImageName="ms_w98wpl_icon";
			} else
			if(iMoisture_t.strProductID=="MS-W98Q")
				 { strDevImageName="ms_w98q_icon";
			} else
			if(iMoisture_t.strProductID=="MS-W98T")
				 { strDevImageName="ms_w98t_icon";
			}
		
		} else
		 if(strDevType==("iMetal&AC"))
		{	
			// The bracketed variants of a model share one icon, as do the plain and "S" suffixed
			// IDs of MS-W158C.
			if(iMetalAC_t.strProductID=="MS-W158(4)3" || iMetalAC_t.strProductID=="MS-W158(4)4")   //(4)3,(4)4
			     { strDevImageName="ms_w158_4_icon";
			} else
			if(iMetalAC_t.strProductID=="MS-W68(11A)" || iMetalAC_t.strProductID=="MS-W68(11B)")   //(11A)(11B)
			     { strDevImageName="ms_w68_11_icon";
			} else
			if(iMetalAC_t.strProductID=="MS-W158C" || iMetalAC_t.strProductID=="MS-W158CS")
			     { strDevImageName="ms_w158c_icon";
			} else
			if(iMetalAC_t.strProductID=="MS-W158(7)")
			     { strDevImageName="ms_w158_7_icon";
			}
		 } else
		 if(strDevType==("iThermo"))
		   {
			// The first list maps to the ms_wit02 icon and the second to ms_wtpm1.
			if(iThermo_t.strProductID=="MS-WIT02" || iThermo_t.strProductID=="MS-WIT02K" ||
			   iThermo_t.strProductID=="MS-WIT01" || iThermo_t.strProductID=="MS-WIFT01" ||
			   iThermo_t.strProductID=="MS-WIFT01B"|| iThermo_t.strProductID=="MS-WIT03") 
				 { strDevImageName="ms_wit02_icon";
			} else
			if(iThermo_t.strProductID=="MS-WKTHD1" || iThermo_t.strProductID=="MS-WTPT9283" || 
			   iThermo_t.strProductID=="MS-WKTHD2"|| iThermo_t.strProductID=="MS-WTPM1"||
			   iThermo_t.strProductID=="MS-WLDM1")
				 { strDevImageName="ms_wtpm1_icon";
			}	
		} else
		if(strDevType==("iGas"))
		{
			 if(iGas_t.strProductID=="MS-WGDM222")
			 		{ strDevImageName="ms_wgdm222_icon";
			  }
			
		}	else
		if(strDevType==("iThermoCouple"))
		{
			 // MS-WTCD4 reuses the ms_wtpm1 icon of the second iThermo group.
			 if(iThermoCouple_t.strProductID=="MS-WTCD4")
			 		{ strDevImageName="ms_wtpm1_icon";
			  }
			
		}
		
		}
	} 
	
 
}

/*
 * Holds the state of one Bluetooth LE tag: its device and GATT handle, connection status, names,
 * row icon and a receive buffer of up to 40 values. decodeFFF0RxData copies the buffer into an
 * iProtocol decoder and takes back the device type and the text shown in the list. getDevInfoImage
 * then uses that type and the decoder's image name to pick the icon. A one-second timer counts
 * ticks and, once the count passes three, posts a message that clears the decoded text, resets
 * that type's parameters and asks MainActivity's adapter to redraw this row.
 */
package com.jalritec.BleDriver;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Message;

import com.jalritec.iProtocol.iProtocol;
import com.jalritec.wifi_isee.MainActivity;
import com.jalritec.wifi_isee.R;

import java.util.TimerTask;

public class BLEDeviceObject {

	public BluetoothDevice tagDevice = null;
	public BluetoothGatt tagGatt = null;
	public String tagType = null;
	/**
	 * Takes one of the TAG_STATUS_* values declared below; getDevInfoImage and the adapter show
	 * the connected icon only for TAG_STATUS_CONNECTED.
	 */
	public int tagStatus =  TAG_STATUS_DISCONNECTED;
	public int tagImageID = R.drawable.img_bt00; 
	public String tagName = "---";
	public String tagAddress = "---";
	public String tagDisplayName = "---";
	public MainActivity devSuperActivity = null;
	public String strDisplayData;
	/**
	 * The list row this tag is drawn in; the adapter draws the row only when this equals the row's
	 * position.
	 */
	public int nDevPos = -1; 						// Function for ObjectAdapter.
	public int[] byteFFF0Rx = new int[40]; 			// Bluetooth receive buffer.
	public int nFFF0RxSize;							// Bluetooth receive buffer size.
    public java.util.Timer pSystemTimer = null;	// Timer to update receive data. 
    private TimerTask pSystemTimerTask = null;	
    private Handler pSystemTimerHandler = null;
    public int nUpdateDataCount = 0;
    private int nMaxUpdateDataCount = 3;
    public iProtocol pMeetProtocol = new iProtocol();
    
    //-------------------------------------------------------------------------------------------
    // Constructor.
    //-------------------------------------------------------------------------------------------
    public BLEDeviceObject()
    {
    	// Init SystemTimer.
    	system_initTimer();
    }
    //-------------------------------------------------------------------------------------------
    public void decodeFFF0RxData()
    {
		if (pMeetProtocol != null)
		{
			// Decode rx data
			// -----------------------------
			pMeetProtocol.nFFF0RxSize = this.nFFF0RxSize;
			// Copies nFFF0RxSize entries, so the size must not exceed 40 here or the decoder's
			// buffer length, or the copy throws ArrayIndexOutOfBoundsException.
			for (int i=0; i<this.nFFF0RxSize; i++)
				pMeetProtocol.byteFFF0Rx[i] = this.byteFFF0Rx[i];
			pMeetProtocol.decodeFFF0RxData();
			
			pMeetProtocol.getDevImage();
			// tagType is read by getDevInfoImage and by the timer's clear step to choose which
			// parameter set to reset.
			this.tagType = pMeetProtocol.strDevType;
			// For example, loggers "A", "B" and "C" with display name "Tag" give "A BC Tag".
			this.strDisplayData = pMeetProtocol.strLogger03+" "+pMeetProtocol.strLogger04+pMeetProtocol.strLogger05+" "+this.tagDisplayName;
			pMeetProtocol.strLogger06 = tagDisplayName;
			pMeetProtocol.nDecodeStatus = -1;
		}
    }
    //-------------------------------------------------------------------------------------------
    public void getDevInfoImage()
    {
    	if (this.tagStatus ==  TAG_STATUS_CONNECTED)
    	{
    		// A connected tag whose type has not been decoded yet gets a generic icon. Otherwise
    		// the icon is looked up by the decoder's image name; getIdentifier returns 0 if no
    		// drawable has that name. devSuperActivity must be set by then.
    		if (this.tagType == null)
    			tagImageID = R.drawable.ms_xxx_icon;
    		else 
    			tagImageID = devSuperActivity.getResources().getIdentifier(pMeetProtocol.strDevImageName, "drawable", devSuperActivity.getPackageName());
    	}
    	else
    		tagImageID = R.drawable.img_bt00;
    	
    }
    // ************************************************************************************************************************************************
    // Tag status definitions.
    // ************************************************************************************************************************************************
    public static final int TAG_STATUS_NONE 			= 0;
    public static final int TAG_STATUS_DISCONNECTED 	= 1;
    public static final int TAG_STATUS_CONNECTED 		= 2;
    public static final int TAG_STATUS_DISCONNECTING	= 3;
    public static final int TAG_STATUS_CONNECTING 		= 4;

    //-------------------------------------------------------------------------------------------
    // Timer 1 second operation. Timer Init.
    //-------------------------------------------------------------------------------------------
    private void system_initTimer()
    {
		pSystemTimerTask = new TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();

		    	// Runs on the Timer's own thread. With the limit of 3, the clear is posted on the
		    	// fourth tick, about four seconds in, and the count restarts from zero. A caller
		    	// that sets nUpdateDataCount back to 0 postpones it.
		    	nUpdateDataCount++;
				if (nUpdateDataCount>nMaxUpdateDataCount)
				{
					nUpdateDataCount = 0;
					// Clear the display Data information.
					msg.what = 0; 
					pSystemTimerHandler.sendMessage(msg);
				}
			}
		};
		
		// The no-argument Handler binds to the Looper of the constructing thread, so the object
		// must be built on a thread with a Looper. The clear and the adapter redraw then run on
		// that thread rather than on the Timer thread.
		pSystemTimerHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0)
				{
					pMeetProtocol.strLogger00 = null;
					pMeetProtocol.strLogger01 = null;
					pMeetProtocol.strLogger02 = null;
					pMeetProtocol.strLogger03 = null;
					pMeetProtocol.strLogger04 = null;
					pMeetProtocol.strLogger05 = null;
					pMeetProtocol.strLogger06 = null;
					pMeetProtocol.strLogger07 = null;
					pMeetProtocol.strLogger08 = null;
					pMeetProtocol.strLogger09 = null;
					pMeetProtocol.strLogger10 = null;
					
					// Only the decoder sub-object matching the current type is reset; a null or
					// other type skips this step.
					if (tagType == "iDMMD")
						pMeetProtocol.iDMMD_t.initParameters();
					else if (tagType == "iMoisture")
						pMeetProtocol.iMoisture_t.initParameters();
					else if (tagType == "iMetal&AC")
						pMeetProtocol.iMetalAC_t.initParameters();
					else if (tagType == "iGas")
						pMeetProtocol.iGas_t.initParameters();
					else if (tagType == "iThermo")
						pMeetProtocol.iThermo_t.initParameters();
					else if (tagType == "iThermoCouple")
						pMeetProtocol.iThermoCouple_t.initParameters();
					
					
					// Tells the adapter which row changed before the redraw; devSuperActivity must
					// be set before the first clear fires.
					devSuperActivity.mObjectAdapter.nUpdateDevPos = nDevPos;
					devSuperActivity.mObjectAdapter.notifyDataSetChanged();
				}
			}
		};
		
		pSystemTimer = new java.util.Timer();
		// The first tick comes 1 s after construction, then one every 1 s. Every instance starts
		// its own timer, which MainActivity cancels when it is destroyed.
		pSystemTimer.schedule(pSystemTimerTask, 1000, 1000); 
    }
    
}

package com.jalritec.wifi_isee;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalritec.BleDriver.BLEDeviceObject;
import com.jalritec.BleDriver.BT4Base;
import com.jalritec.BleDriver.ObjectAdapter;
import com.jalritec.UserLoadingDialog.UserLoadingDialog;

/**
 * The device list: meters found by the Bluetooth LE scan, a tap connects one, and InfoView shows
 * the live reading of each connected meter.
 */
public class MainActivity extends Activity {

	private static final String[] PERMISSIONS = (Build.VERSION.SDK_INT >= 31)
			? new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
			: new String[] {Manifest.permission.ACCESS_FINE_LOCATION};

	public BT4Base mBT4Base = null;
	public ObjectAdapter mObjectAdapter = null;
	private TextView mInfoView = null;
	private UserLoadingDialog mWaitDialog = null;
	private final Handler mWaitHandler = new Handler(Looper.getMainLooper());

	//-------------------------------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mInfoView = findViewById(R.id.InfoView);

		mBT4Base = new BT4Base(this);
		mObjectAdapter = new ObjectAdapter(this, mBT4Base.array_ListOfItem, R.layout.activity_object_item,
				new String[] {"tagAddress"}, new int[] {R.id.tv_decvie_name_1});
		// Every change of the list, the timer's clear included, refreshes the readings.
		mObjectAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				ui_showDeviceData();
			}
		});

		ListView lvDevices = findViewById(R.id.lv_devices);
		lvDevices.setAdapter(mObjectAdapter);
		lvDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mBT4Base.connect(position);
			}
		});

		if (hasPermissions())
			mBT4Base.startScan();
		else
			requestPermissions(PERMISSIONS, 0);
	}
	//-------------------------------------------------------------------------------------------
	@Override
	protected void onDestroy() {
		mBT4Base.stopScan();
		for (BLEDeviceObject dev : mBT4Base.array_ListOfBT)
			dev.pSystemTimer.cancel();
		super.onDestroy();
	}
	//-------------------------------------------------------------------------------------------
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (hasPermissions())
			mBT4Base.startScan();
	}
	//-------------------------------------------------------------------------------------------
	private boolean hasPermissions()
	{
		for (String permission : PERMISSIONS)
			if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
				return false;
		return true;
	}
	//-------------------------------------------------------------------------------------------
	private void ui_showDeviceData()
	{
		// A connected meter shows its reading until its timer clears the decoded fields.
		StringBuilder strData = new StringBuilder();
		for (BLEDeviceObject dev : mBT4Base.array_ListOfBT)
			if (dev.tagStatus == BLEDeviceObject.TAG_STATUS_CONNECTED && dev.pMeetProtocol.strLogger03 != null)
				strData.append(dev.strDisplayData).append('\n');
		mInfoView.setText(strData.toString().trim());
	}
	//-------------------------------------------------------------------------------------------
	/**
	 * Shows the wait dialog with strInfo, or closes it when isShow is false. With isAutoClose it
	 * closes by itself after nSeconds. Closing it redraws the list.
	 */
	public void ui_showWaitProcessDialog(boolean isShow, String strTitle, String strInfo, int nSeconds, boolean isAutoClose)
	{
		mWaitHandler.removeCallbacksAndMessages(null);
		if (mWaitDialog != null)
			mWaitDialog.dismiss();
		mWaitDialog = null;

		if (isShow)
		{
			mWaitDialog = new UserLoadingDialog(this);
			mWaitDialog.setTitle(strTitle);
			// The dialog copies its strInfo once in the constructor, so the text goes to the view.
			((TextView) mWaitDialog.findViewById(R.id.tipTextView)).setText(strInfo);
			mWaitDialog.show();
			if (isAutoClose)
				mWaitHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						ui_showWaitProcessDialog(false, null, null, 0, false);
					}
				}, nSeconds * 1000L);
		}
		else
			mObjectAdapter.notifyDataSetChanged();
	}
}

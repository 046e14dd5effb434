/*
 * Finds meters with a Bluetooth LE scan, keeps one BLEDeviceObject and one list-row map per
 * address, and connects a meter when MainActivity's list is tapped. Scan results, connection
 * changes and notified frames arrive on Bluetooth threads, and each is moved to the main thread
 * before it touches a device or the adapter. After a connection, discovery enables the notifying
 * characteristics of service 0xFFF0. Each notification is copied into the device's receive buffer,
 * decoded, and followed by notifyDataSetChanged, which also refreshes MainActivity's InfoView.
 * Names saved per address replace the advertised name when a meter is listed.
 */
package com.jalritec.BleDriver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.SharedPreferences;

import com.jalritec.wifi_isee.MainActivity;
import com.jalritec.wifi_isee.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * Bluetooth LE driver of the device list: scans for meters, connects to them, enables the
 * notifications of service 0xFFF0 and hands each notified frame to the device's decoder.
 */
public class BT4Base {

	/**
	 * Service whose notifying characteristics are enabled in onServicesDiscovered; a meter without
	 * it connects but gets no frames enabled.
	 */
	private static final UUID UUID_SERVICE_FFF0 = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
	/**
	 * Standard Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE
	 * to it asks the meter to start sending notifications.
	 */
	private static final UUID UUID_CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	private static final String FILE_MAP_DEVICE_NAME = "MapDeviceName";

	/**
	 * One BLEDeviceObject and one adapter map per meter found, in list order, so that a row's
	 * position is the index in both lists and the device's nDevPos.
	 */
	public ArrayList<BLEDeviceObject> array_ListOfBT = new ArrayList<BLEDeviceObject>();
	/**
	 * Data of MainActivity's ObjectAdapter; addDevice appends here in step with array_ListOfBT,
	 * and each notifyDataSetChanged redraws from it.
	 */
	public ArrayList<HashMap<String, Object>> array_ListOfItem = new ArrayList<HashMap<String, Object>>();
	private MainActivity superActivity = null;
	// Saved names, "tagName;displayName" under each address, in the app's own storage.
	private SharedPreferences mMapDeviceName = null;
	/**
	 * Set only after startScan really starts a scan, so stopScan never stops a scan that was not
	 * started.
	 */
	private boolean isScanning = false;

	//-------------------------------------------------------------------------------------------
	public BT4Base(MainActivity activity)
	{
		superActivity = activity;
		// The same file name reopens the same saved names on every start, so a rename outlives the
		// activity.
		mMapDeviceName = activity.getSharedPreferences(FILE_MAP_DEVICE_NAME, Context.MODE_PRIVATE);
	}
	//-------------------------------------------------------------------------------------------
	public void startScan()
	{
		// Without Bluetooth, or with it off, there is nothing to scan.
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null || !adapter.isEnabled())
			return;
		// No filter is given, so every advertising LE device is reported to mScanCallback and
		// listed while the scan runs.
		adapter.getBluetoothLeScanner().startScan(mScanCallback);
		isScanning = true;
	}
	//-------------------------------------------------------------------------------------------
	public void stopScan()
	{
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// The flag is checked first, so without a started scan the scanner is left alone; the flag
		// is reset either way.
		if (isScanning && adapter.isEnabled())
			adapter.getBluetoothLeScanner().stopScan(mScanCallback);
		isScanning = false;
	}
	//-------------------------------------------------------------------------------------------
	private final ScanCallback mScanCallback = new ScanCallback() {
		@Override
		public void onScanResult(int callbackType, final ScanResult result) {
			// BLEDeviceObject makes a Handler, so rows are added on the main thread.
			superActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Repeated results for the same meter reach addDevice too and are dropped
					// there by address.
					addDevice(result.getDevice());
				}
			});
		}
	};
	//-------------------------------------------------------------------------------------------
	private void addDevice(BluetoothDevice device)
	{
		// The address is the key, so a meter seen again keeps its first row and position.
		for (BLEDeviceObject dev : array_ListOfBT)
			if (dev.tagAddress.equals(device.getAddress()))
				return;

		BLEDeviceObject dev = new BLEDeviceObject();
		dev.tagDevice = device;
		if (device.getName() != null)
			dev.tagName = device.getName();
		dev.tagAddress = device.getAddress();
		String strSaved = mMapDeviceName.getString(dev.tagAddress, null);
		// A saved value has the form tagName;displayName and only the text after the first ';' is
		// shown, so "Meter1;Kitchen" gives "Kitchen"; with no ';' indexOf gives -1, so
		// substring(0) shows the value whole.
		dev.tagDisplayName = (strSaved == null) ? dev.tagName : strSaved.substring(strSaved.indexOf(';') + 1);
		dev.devSuperActivity = superActivity;
		// Taken before the add, so the first meter gets 0 and nDevPos equals its index in both
		// lists.
		dev.nDevPos = array_ListOfBT.size();
		array_ListOfBT.add(dev);

		HashMap<String, Object> item = new HashMap<String, Object>();
		// Added after the device, keeping both lists the same length and order.
		item.put("tagAddress", dev.tagAddress);
		array_ListOfItem.add(item);
		// Redraws the list, and through MainActivity's observer also rebuilds InfoView.
		superActivity.mObjectAdapter.notifyDataSetChanged();
	}
	//-------------------------------------------------------------------------------------------
	public void file_writeMapDeviceName(String strAddress, String strValue)
	{
		// commit writes at once and returns only when done, so the name is stored before the call
		// returns.
		mMapDeviceName.edit().putString(strAddress, strValue).commit();
	}
	//-------------------------------------------------------------------------------------------
	public void connect(int pos)
	{
		BLEDeviceObject dev = array_ListOfBT.get(pos);
		// A tap on a connected meter does nothing; any other status, connecting included, opens a
		// new GATT connection.
		if (dev.tagStatus == BLEDeviceObject.TAG_STATUS_CONNECTED)
			return;
		dev.tagStatus = BLEDeviceObject.TAG_STATUS_CONNECTING;
		// autoConnect false makes one direct attempt now; the callback is bound to this device, so
		// its events update only this row.
		dev.tagGatt = dev.tagDevice.connectGatt(superActivity, false, new GattCallback(dev));
		// The dialog closes by itself after 5 seconds if the meter never answers;
		// onConnectionStateChange closes it sooner.
		superActivity.ui_showWaitProcessDialog(true, null, superActivity.getString(R.string.L_BTConnecting), 5, true);
	}
	// ************************************************************************************************************************************************
	// GATT callback of one device. The stack calls it off the main thread.
	// ************************************************************************************************************************************************
	private class GattCallback extends BluetoothGattCallback {
		private final BLEDeviceObject dev;

		GattCallback(BLEDeviceObject device) {
			dev = device;
		}

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, final int newState) {
			// Discovery is started here on the Bluetooth thread; its result arrives in
			// onServicesDiscovered.
			if (newState == BluetoothProfile.STATE_CONNECTED)
				gatt.discoverServices();
			superActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Every state but connected counts as disconnected and clears tagType.
					if (newState == BluetoothProfile.STATE_CONNECTED)
						dev.tagStatus = BLEDeviceObject.TAG_STATUS_CONNECTED;
					else
					{
						dev.tagStatus = BLEDeviceObject.TAG_STATUS_DISCONNECTED;
						dev.tagType = null;
					}
					// Closing the dialog calls notifyDataSetChanged, which redraws the row's
					// status and InfoView.
					superActivity.ui_showWaitProcessDialog(false, null, null, 0, false);
				}
			});
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			BluetoothGattService service = gatt.getService(UUID_SERVICE_FFF0);
			if (service == null)
				return;
			for (BluetoothGattCharacteristic characteristic : service.getCharacteristics())
			{
				if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0)
					continue;
				// This only turns on local delivery to onCharacteristicChanged; the meter sends
				// nothing until its configuration descriptor below is written.
				gatt.setCharacteristicNotification(characteristic, true);
				BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID_CLIENT_CONFIG);
				if (descriptor != null)
				{
					descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
					gatt.writeDescriptor(descriptor);
				}
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			// Each notification is one frame.
			final byte[] frame = characteristic.getValue().clone();
			superActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					for (int i = 0; i < frame.length; i++)
						dev.byteFFF0Rx[i] = frame[i] & 0xFF;
					// The size is set with each frame, since the buffer may still hold bytes of a
					// longer earlier frame past the new length.
					dev.nFFF0RxSize = frame.length;
					dev.decodeFFF0RxData();
					// A live reading postpones the timer's clear.
					dev.nUpdateDataCount = 0;
					superActivity.mObjectAdapter.notifyDataSetChanged();
				}
			});
		}
	}
}

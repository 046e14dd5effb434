/*
 * Drives MainActivity under Robolectric, whose shadow adapter, LE scanner and GATT stand in for
 * the Bluetooth stack; scan results, connection changes and frames go through the app's own
 * ScanCallback and GattCallback. Helpers chain in order: find lists a meter, connect taps its row
 * and answers with service 0xFFF0, and deliver hands it a frame. idle runs the main looper so
 * posted UI work lands before a view is read. Checks read rows, their images by resource ID,
 * InfoView and the latest dialog. Each test starts from setUp's fresh activity with permissions
 * granted and Bluetooth on.
 */
package com.jalritec.wifi_isee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalritec.BleDriver.BLEDeviceObject;

import java.time.Duration;
import java.util.Arrays;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity with Robolectric's Bluetooth shadows standing in for the stack and the meters. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final UUID SERVICE_FFF0 = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
	/**
	 * BT4Base enables any notifying characteristic of 0xFFF0, so the fake meter needs just this
	 * one, with the client configuration descriptor below.
	 */
	private static final UUID CHARACTERISTIC_FFF4 = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
	private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	private static final String ADDRESS_1 = "00:11:22:33:44:01";
	private static final String ADDRESS_2 = "00:11:22:33:44:02";

	/** Multimeter MS-W5DMMD20, DCV, 123.45 V. */
	private static final int[] FRAME_DMMD = checksum(new int[] {0xB4, 0x10, 0, 0, 0x01, 0x00, 0, 0, 0, 0,
			0x00, 0x01, 0x01, 0x02, 0x39, 0x30, 0, 0, 0, 0xFF}, 1, 18);
	/** Thermometer MS-WIT02, label O, 25.0 °C. */
	private static final int[] FRAME_THERMO = checksum(new int[] {0xB4, 0x0B, 0, 0x12, 0x01, 0x01, 0, 0,
			0x00, 0xFA, 0, 0, 0, 0, 0, 0, 0, 0xFF}, 0, 16);
	/** Socket frame: sound on. */
	private static final int[] FRAME_SOUND_ON = checksum(new int[] {0xB8, 0x05, 0x01, 0, 0xFF}, 0, 3);

	private ActivityController<MainActivity> controller;
	/**
	 * Kept for the restart test's lifecycle calls and to reach the activity under test.
	 */
	private MainActivity activity;

	@Before
	public void setUp() {
		// All three permissions are granted, so hasPermissions passes on any SDK level and
		// onCreate scans at once.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
		// startScan returns without scanning when the adapter is off, so Bluetooth is turned on
		// before the activity starts.
		BluetoothAdapter.getDefaultAdapter().enable();
		startActivity();
	}

	private void startActivity() {
		// setup() runs create, start and resume, so the scan is already running when a test
		// begins.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private static int[] checksum(int[] frame, int from, int at) {
		int sum = 0;
		for (int i = from; i < at; i++)
			sum += frame[i];
		// Same sum as iProtocolTest's frame(): bytes from..at-1, low 8 bits, into index at.
		frame[at] = sum & 0xFF;
		return frame;
	}

	private static void idle() {
		// Runs main-looper work due within the next 100 ms of looper time, such as posted
		// Runnables and list layout.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The scan reports a meter to each running scan, through the app's own ScanCallback. */
	private BluetoothDevice find(String address, String name) {
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
		shadowOf(device).setName(name);
		// Every callback registered with the shadow scanner gets the result; with Bluetooth off
		// startScan registers none.
		for (ScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks())
			callback.onScanResult(0, new ScanResult(device, null, -50, 0));
		idle();
		return device;
	}

	private View row(int position) {
		ListView list = activity.findViewById(R.id.lv_devices);
		// ListView holds views only for visible rows, so the position is made relative to the
		// first visible one.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private TextView name(int position) {
		return row(position).findViewById(R.id.tv_decvie_name_1);
	}

	private static int imageOf(View row, int id) {
		// Gives the drawable resource the ImageView was made from, so tests compare R.drawable
		// IDs.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static void touch(View view) {
		long now = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent; the rename and disconnect tests expect their dialogs after it.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		idle();
	}

	/** A tap on the row connects; the meter accepts and offers service 0xFFF0. */
	private BluetoothGatt connect(int position, BluetoothDevice device) {
		ListView list = activity.findViewById(R.id.lv_devices);
		// The item click runs BT4Base.connect, which sets tagGatt through connectGatt before the
		// next line reads it.
		list.performItemClick(row(position), position, position);
		BluetoothGatt gatt = activity.mBT4Base.array_ListOfBT.get(position).tagGatt;
		BluetoothGattService service = new BluetoothGattService(SERVICE_FFF0, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC_FFF4,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
		characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(characteristic);
		// Registered before the connection event, so the discovery that onConnectionStateChange
		// starts finds the service.
		shadowOf(gatt).addDiscoverableService(service);
		// Lets the shadow accept setCharacteristicNotification for this characteristic in
		// onServicesDiscovered.
		shadowOf(gatt).allowCharacteristicNotification(characteristic);
		// Reports STATE_CONNECTED to the app's GattCallback, which starts discovery and marks the
		// device connected.
		shadowOf(gatt).notifyConnection(device.getAddress());
		idle();
		return gatt;
	}

	/** The meter notifies one frame, delivered as the stack does through the app's GATT callback. */
	private static void deliver(BluetoothGatt gatt, int[] frame) {
		byte[] value = new byte[frame.length];
		for (int i = 0; i < frame.length; i++)
			value[i] = (byte) frame[i];
		BluetoothGattCharacteristic characteristic = gatt.getService(SERVICE_FFF0).getCharacteristic(CHARACTERISTIC_FFF4);
		// Set on the characteristic as well, since BT4Base's onCharacteristicChanged reads
		// characteristic.getValue().
		characteristic.setValue(value);
		// This is the callback the app passed to connectGatt, the object the stack would call.
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic, value);
		idle();
	}

	private String infoText() {
		return ((TextView) activity.findViewById(R.id.InfoView)).getText().toString();
	}

	@Test
	public void startShowsTheDeviceListWithItsResources() {
		ListView list = activity.findViewById(R.id.lv_devices);
		assertNotNull(list);
		assertTrue(list.isShown());
		assertEquals("iSee", activity.getString(R.string.app_name));
		assertNotNull(activity.getDrawable(R.drawable.ms_xxx_icon));
	}

	@Test
	public void startWithBluetoothOffDoesNotScan() {
		BluetoothAdapter.getDefaultAdapter().disable();
		startActivity();
		// With the adapter off no scan callback is registered, so no row can appear.
		assertEquals(0, activity.mObjectAdapter.getCount());
	}

	@Test
	public void scanListsEachMeterOnce() {
		find(ADDRESS_1, "Meter1");
		find(ADDRESS_2, "Meter2");
		// The repeated address is dropped by BT4Base, leaving two rows in discovery order.
		find(ADDRESS_1, "Meter1");

		assertEquals(2, activity.mObjectAdapter.getCount());
		assertEquals("Meter1", name(0).getText().toString());
		assertEquals("Meter2", name(1).getText().toString());
		// A row that is not connected shows img_bt00.
		assertEquals(R.drawable.img_bt00, imageOf(row(1), R.id.iv_list_item_1));
	}

	@Test
	public void connectedMetersShowTheirOwnReadings() {
		BluetoothDevice meter1 = find(ADDRESS_1, "Meter1");
		BluetoothDevice meter2 = find(ADDRESS_2, "Meter2");
		BluetoothGatt gatt1 = connect(0, meter1);

		BluetoothGattDescriptor config = gatt1.getService(SERVICE_FFF0).getCharacteristic(CHARACTERISTIC_FFF4).getDescriptor(CLIENT_CONFIG);
		// Discovery enabled notifications by writing ENABLE_NOTIFICATION_VALUE to the client
		// configuration descriptor.
		assertTrue(Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, config.getValue()));
		assertEquals(R.drawable.ms_xxx_icon, imageOf(row(0), R.id.iv_list_item_1));
		// Before any frame, a connected row shows the generic ms_xxx_icon and img_bt02.
		assertEquals(R.drawable.img_bt02, imageOf(row(0), R.id.iv_list_item_2));

		deliver(gatt1, FRAME_DMMD);
		// The sound-on frame turns the row's second image from img_bt02 to img_bt03.
		deliver(gatt1, FRAME_SOUND_ON);
		BluetoothGatt gatt2 = connect(1, meter2);
		deliver(gatt2, FRAME_THERMO);

		assertEquals(R.drawable.ms_w5dmmd_icon, imageOf(row(0), R.id.iv_list_item_1));
		assertEquals(R.drawable.img_bt03, imageOf(row(0), R.id.iv_list_item_2));
		assertEquals(R.drawable.ms_wit02_icon, imageOf(row(1), R.id.iv_list_item_1));
		// One line per connected meter with a reading, in list order and joined by a newline; the
		// two spaces after V come from the unit " V " and the separator before the name.
		assertEquals("DCV 123.45 V  Meter1\nO 25.0\u00B0C Meter2", infoText());
	}

	@Test
	public void connectingShowsTheWaitDialogUntilTheMeterAnswers() {
		BluetoothDevice meter1 = find(ADDRESS_1, "Meter1");
		ListView list = activity.findViewById(R.id.lv_devices);
		list.performItemClick(row(0), 0, 0);

		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		assertEquals(activity.getString(R.string.L_BTConnecting), ((TextView) wait.findViewById(R.id.tipTextView)).getText().toString());
		// The wait dialog shows the connecting text while tagStatus is CONNECTING.
		assertEquals(BLEDeviceObject.TAG_STATUS_CONNECTING, activity.mBT4Base.array_ListOfBT.get(0).tagStatus);

		shadowOf(activity.mBT4Base.array_ListOfBT.get(0).tagGatt).notifyConnection(meter1.getAddress());
		idle();
		// The connection event closes the dialog before its 5-second auto-close.
		assertFalse(wait.isShowing());
		assertEquals(BLEDeviceObject.TAG_STATUS_CONNECTED, activity.mBT4Base.array_ListOfBT.get(0).tagStatus);
	}

	@Test
	public void frameWithBadChecksumShowsCsError() {
		BluetoothGatt gatt = connect(0, find(ADDRESS_1, "Meter1"));
		int[] bad = FRAME_DMMD.clone();
		// Byte 18 holds this frame's sum, taken from byte 1, so flipping its low bit breaks it.
		bad[18] ^= 0x01;
		deliver(gatt, bad);

		// The error shows in InfoView like a reading, because it fills the function field that
		// ui_showDeviceData checks.
		assertTrue(infoText(), infoText().startsWith("cs error"));
	}

	@Test
	public void timerClearsAStaleReading() throws InterruptedException {
		BluetoothGatt gatt = connect(0, find(ADDRESS_1, "Meter1"));
		deliver(gatt, FRAME_DMMD);
		assertEquals("DCV 123.45 V  Meter1", infoText());

		// The one-second timer clears a reading that no frame has renewed for four ticks.
		Thread.sleep(4500);
		// The sleep is wall-clock time, covering four one-second ticks with half a second to
		// spare; idle() then runs the main looper before InfoView is read.
		idle();
		assertEquals("", infoText());
	}

	@Test
	public void meterDroppingTheLinkGoesBackToNotConnected() {
		BluetoothDevice meter1 = find(ADDRESS_1, "Meter1");
		BluetoothGatt gatt = connect(0, meter1);
		deliver(gatt, FRAME_DMMD);
		shadowOf(gatt).notifyDisconnection(meter1.getAddress());
		// The disconnect event sets DISCONNECTED and clears tagType; closing the wait dialog then
		// redraws the list.
		idle();

		BLEDeviceObject dev = activity.mBT4Base.array_ListOfBT.get(0);
		assertEquals(BLEDeviceObject.TAG_STATUS_DISCONNECTED, dev.tagStatus);
		assertNull(dev.tagType);
		assertEquals(R.drawable.img_bt00, imageOf(row(0), R.id.iv_list_item_1));
		// InfoView lists only connected meters, so the earlier reading is gone.
		assertEquals("", infoText());
	}

	private void rename(int position, String newName, int button) {
		touch(name(position));
		// The rename dialog is the latest AlertDialog, and its view is the EditText for the new
		// name.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText(newName);
		// Positive saves the name, negative leaves it.
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void renameShowsInItsRowOnlyAndComesBackAfterARestart() {
		connect(0, find(ADDRESS_1, "Meter1"));
		connect(1, find(ADDRESS_2, "Meter2"));
		rename(0, "Kitchen", AlertDialog.BUTTON_POSITIVE);

		assertEquals("Kitchen", name(0).getText().toString());
		assertEquals("Meter2", name(1).getText().toString());
		// Only the renamed row changes, and tagDisplayName follows it.
		assertEquals("Kitchen", activity.mBT4Base.array_ListOfBT.get(0).tagDisplayName);

		// The activity is destroyed and a new one started; the saved name comes back from
		// SharedPreferences when the meter is found again.
		controller.pause().stop().destroy();
		startActivity();
		find(ADDRESS_1, "Meter1");
		assertEquals("Kitchen", name(0).getText().toString());
	}

	@Test
	public void renameCancelledKeepsTheName() {
		connect(0, find(ADDRESS_1, "Meter1"));
		rename(0, "Kitchen", AlertDialog.BUTTON_NEGATIVE);

		assertEquals("Meter1", name(0).getText().toString());
		// Cancel changes neither the row nor tagDisplayName.
		assertEquals("Meter1", activity.mBT4Base.array_ListOfBT.get(0).tagDisplayName);
	}

	@Test
	public void disconnectFromTheListAndConnectAgain() {
		BluetoothDevice meter1 = find(ADDRESS_1, "Meter1");
		BluetoothGatt gatt = connect(0, meter1);
		// Touching the first image of a connected row asks before disconnecting.
		touch(row(0).findViewById(R.id.iv_list_item_1));
		AlertDialog question = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();

		// Confirming closes the GATT and shows the disconnecting wait dialog.
		assertTrue(shadowOf(gatt).isClosed());
		Dialog wait = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.L_BTDisconnecting), ((TextView) wait.findViewById(R.id.tipTextView)).getText().toString());
		assertTrue(wait.isShowing());
		// Five seconds of looper time run the dialog's auto-close.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertFalse(wait.isShowing());
		assertEquals(R.drawable.img_bt00, imageOf(row(0), R.id.iv_list_item_1));
		touch(name(0));
		// No rename dialog opens on a disconnected row, so the latest dialog is still the wait
		// dialog.
		assertEquals(wait, ShadowDialog.getLatestDialog());

		// BT4Base.connect returns early only for a connected device, so a new GATT is opened and
		// connects.
		connect(0, meter1);
		assertEquals(BLEDeviceObject.TAG_STATUS_CONNECTED, activity.mBT4Base.array_ListOfBT.get(0).tagStatus);
	}

	@Test
	public void disconnectCancelledKeepsTheMeterConnected() {
		BluetoothGatt gatt = connect(0, find(ADDRESS_1, "Meter1"));
		touch(row(0).findViewById(R.id.iv_list_item_1));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();

		// Cancelling keeps the GATT open and the status connected.
		assertFalse(shadowOf(gatt).isClosed());
		assertEquals(BLEDeviceObject.TAG_STATUS_CONNECTED, activity.mBT4Base.array_ListOfBT.get(0).tagStatus);
	}
}

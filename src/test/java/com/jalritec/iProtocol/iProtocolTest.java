/*
 * Unit tests of iProtocol's decoding, fed the way BLEDeviceObject feeds it: each frame is copied
 * into byteFFF0Rx with its length in nFFF0RxSize, decoded, and then getDevImage picks the image
 * name. Frames are int arrays of 0..255 values. frame() and logger() fill in the checksum byte, so
 * a test can change a payload byte without recomputing anything, and flipping one checksum bit
 * tests rejection. One iProtocol takes all frames of a test, so later frames see what earlier ones
 * left, such as the logger mode or the last record index.
 */
package com.jalritec.iProtocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Frames decoded as BLEDeviceObject hands them on: decodeFFF0RxData, then getDevImage. */
public class iProtocolTest {

	/**
	 * JUnit makes a new instance for each test method, so this state starts fresh per test but is
	 * shared by every decode within one.
	 */
	private final iProtocol protocol = new iProtocol();

	/** Puts the 8-bit sum of bytes from..at-1 at index at. */
	private static int[] frame(int from, int at, int... bytes) {
		// Example: frame(0, 3, 0xB8, 0x05, 0x01, 0, 0xFF) sums 0xB8 + 0x05 + 0x01 = 190 and stores
		// 0xBE at index 3; & 0xFF keeps only the low 8 bits of larger sums.
		int sum = 0;
		for (int i = from; i < at; i++)
			sum += bytes[i];
		bytes[at] = sum & 0xFF;
		return bytes;
	}

	/** MS-WIT02, label O, 250 tenths of a degree Celsius. */
	private static int[] thermometer() {
		// Checksum over bytes 0..15 into byte 16; the trailing 0xFF is left out of the sum.
		return frame(0, 16, 0xB4, 0x0B, 0, 0x12, 0x01, 0x01, 0, 0, 0x00, 0xFA, 0, 0, 0, 0, 0, 0, 0, 0xFF);
	}

	private void decode(int[] frame) {
		// The length goes with the copy, since the protocol's buffer keeps bytes of longer earlier
		// frames past it.
		protocol.nFFF0RxSize = frame.length;
		System.arraycopy(frame, 0, protocol.byteFFF0Rx, 0, frame.length);
		protocol.decodeFFF0RxData();
		// Runs after the decode, so strDevImageName follows the type and product just decoded.
		protocol.getDevImage();
	}

	private void assertShown(String type, String function, String value, String unit, String image) {
		assertEquals(type, protocol.strDevType);
		assertEquals(function, protocol.strLogger03);
		assertEquals(value, protocol.strLogger04);
		assertEquals(unit, protocol.strLogger05);
		assertEquals(image, protocol.strDevImageName);
	}

	@Test
	public void multimeter20ByteFrames() {
		// MS-W5DMMD20, DCV, dc, volts, two decimals, 12345 little-endian.
		decode(frame(1, 18, 0xB4, 0x10, 0, 0, 0x01, 0x00, 0, 0, 0, 0, 0x00, 0x01, 0x01, 0x02, 0x39, 0x30, 0, 0, 0, 0xFF));
		// The checksum starts at byte 1, leaving the header out; 0x39, 0x30 read little-endian is
		// 0x3039 = 12345, and two decimals give 123.45.
		assertShown("iDMMD", "DCV", "123.45", " V ", "ms_w5dmmd_icon");
		// Status 0 marks an ordinary measurement while the logger is closed;
		// openAndExitLoggerMarkMeasurements shows 1 once it is open.
		assertEquals(0, protocol.nDecodeStatus);

		// MS-W5DMMD31 gets the family's image and buttons.
		decode(frame(1, 18, 0xB4, 0x10, 0, 0, 0x01, 0x04, 0, 0, 0, 0, 0x00, 0x01, 0x01, 0x02, 0x39, 0x30, 0, 0, 0, 0xFF));
		// Only byte 5 differs from the first frame; it changes the product ID, while the image and
		// buttons stay those of the family.
		assertEquals("MS-W5DMMD31", protocol.iDMMD_t.strProductID);
		assertEquals("ms_w5dmmd_icon", protocol.strDevImageName);
		assertEquals("Select", protocol.iDMMD_t.strButtonTitle01);
		assertEquals(18, protocol.iDMMD_t.nButtonTag01);

		// Byte 7: MIN alone, then MAX-MIN.
		decode(frame(1, 18, 0xB4, 0x10, 0, 0, 0x01, 0x00, 0, 0x20, 0, 0, 0x00, 0x01, 0x01, 0x02, 0x39, 0x30, 0, 0, 0, 0xFF));
		// Byte 7 = 0x20 sets MIN alone, with strMax null; 0x40 below gives both MAX and MIN.
		assertNull(protocol.iDMMD_t.strMax);
		assertEquals("MIN", protocol.iDMMD_t.strMin);
		decode(frame(1, 18, 0xB4, 0x10, 0, 0, 0x01, 0x00, 0, 0x40, 0, 0, 0x00, 0x01, 0x01, 0x02, 0x39, 0x30, 0, 0, 0, 0xFF));
		assertEquals("MAX", protocol.iDMMD_t.strMax);
		assertEquals("MIN", protocol.iDMMD_t.strMin);
	}

	@Test
	public void multimeter18ByteFrame() {
		// MS-WFCCS18, ASCII digits "01234" with one decimal, amps.
		decode(frame(0, 16, 0xB4, 0x12, 0, 0x10, 0x00, 0, 0, 0, 0x80, 0, '0', '1', '2', '3', '4', 1, 0, 0xFF));
		// ASCII digits "01234" with one decimal give 123.4, the leading zero dropped.
		assertShown("iDMMD", "AC3000A", "123.4", "A", "ms_wfccs18_icon");
	}

	@Test
	public void multimeter15ByteSegmentFrame() {
		// Digits 1, 2, 3, 4 with the point of byte 5, dc volts.
		decode(new int[] {0x12, 0x00, 0x0A, 0x0A, 0x0D, 0x09, 0x0F, 0x84, 0x0E, 0, 0, 0, 0x02, 0, 0xF0});
		// Written out in full without frame(), so no checksum is filled in by the helper.
		assertShown("iDMMD", "DCV", "12.34", " V ", "ms_w5dmmd_icon");
	}

	@Test
	public void multimeter15ByteFrameEndingDDEEFFShowsEF() {
		// First digit blank, then E (A, D, E, F, G) and F, last digit blank.
		decode(new int[] {0x10, 0x06, 0x0B, 0x04, 0x07, 0, 0, 0x80, 0, 0, 0, 0, 0xDD, 0xEE, 0xFF});
		assertEquals("iDMMD", protocol.strDevType);
		// Blank first and last digits come out as spaces, so the value is four characters, " EF ".
		assertEquals(" EF ", protocol.strLogger04);
	}

	@Test
	public void moistureFrames() {
		// MS-W98U3, REL, "00253" with one decimal.
		decode(frame(0, 16, 0xB4, 0x12, 0, 0x0F, 0x00, 30, 0x01, 0, 0, 0, '0', '0', '2', '5', '3', 1, 0, 0xFF));
		// "00253" with one decimal gives 25.3, the leading zeros dropped.
		assertShown("iMoisture", "REL", "25.3", "%", "ms_w98u3_icon");

		// The 9-byte MS-WBFT1 in tenths; no image of its own.
		decode(frame(0, 7, 0xB4, 0x05, 0, 0x0F, 0x06, 0x08, 57, 0, 0xFF));
		// The 9-byte frame has its sum at byte 7; value 57 in tenths gives 5.7, the function stays
		// null and the image falls back to ms_xxx_icon.
		assertShown("iMoisture", null, "5.7", "%", "ms_xxx_icon");
	}

	@Test
	public void metalAcFrameOfW158C() {
		decode(frame(0, 16, 0xB4, 0x12, 0, 0x0E, 0x02, 0, 0x01, 0, 0, 0, '0', '1', '2', '3', '4', 2, 0, 0xFF));
		// Two decimals on "01234" give 12.34; this type has an empty unit, and strLogger06 carries
		// the product ID.
		assertShown("iMetal&AC", "metal", "12.34", "", "ms_w158c_icon");
		assertEquals("MS-W158C", protocol.strLogger06);
	}

	@Test
	public void thermometerFrame() {
		decode(thermometer());
		assertShown("iThermo", "O", "25.0", "\u00B0C", "ms_wit02_icon");

		// MS-WTPM1 with no mode bit in byte 6 still gives temperature and humidity.
		decode(frame(0, 16, 0xB4, 0x0B, 0, 0x13, 0x04, 0, 0, 0, 0x01, 0xF4, 0x00, 0xFA, 0, 0, 0, 0, 0, 0xFF));
		assertShown("iThermo", null, "25.0", "\u00B0C", "ms_wtpm1_icon");
		// Humidity comes as a second value in strLogger07 with its unit in strLogger08, even with
		// no mode bit set.
		assertEquals("50.0", protocol.strLogger07);
		assertEquals("RH%", protocol.strLogger08);
	}

	@Test
	public void gasFramesGiveTheirUnits() {
		// MS-WGDM222, CO in mg/m³, temperature in °F, gas 123 tenths.
		decode(frame(0, 14, 0xB4, 0x0C, 0, 0x11, 0x01, 0x58, 0, 0x00, 0x01, 0x07, 0x01, 0xC2, 0x00, 0x7B, 0, 0xFF));
		// 0x00, 0x7B is 123 tenths, shown as 12.3 in mg/m³; the temperature goes to strLogger07
		// and 08.
		assertShown("iGas", "CO", "12.3", "mg/m\u00B3", "ms_wgdm222_icon");
		assertEquals("26.3", protocol.strLogger07);
		assertEquals("\u00B0F", protocol.strLogger08);

		// PPM is a whole number; temperature in °C.
		decode(frame(0, 14, 0xB4, 0x0C, 0, 0x11, 0x01, 0x00, 0, 0x02, 0x01, 0x07, 0x01, 0xC2, 0x00, 0x7B, 0, 0xFF));
		// Only bytes 5 and 7 change from the frame above; the same 123 now stays whole as PPM, and
		// the temperature unit turns to °C.
		assertShown("iGas", "CH4", "123", "PPM", "ms_wgdm222_icon");
		assertEquals("\u00B0C", protocol.strLogger08);
	}

	@Test
	public void thermocoupleFrame() {
		// MS-WTCD4, °C, type K, 250 tenths.
		decode(frame(0, 16, 0xB4, 0x0B, 0, 0x15, 0x01, 0x01, 0, 0x01, 0, 0x00, 0xFA, 0, 0, 0, 0, 0, 0, 0xFF));
		// Type-K comes as the function and 250 tenths as 25.0 °C; the image is the one the
		// two-value thermometer above also gets.
		assertShown("iThermoCouple", "Type-K", "25.0", "\u00B0C", "ms_wtpm1_icon");
	}

	@Test
	public void badChecksumShowsCsError() {
		int[] bad = thermometer();
		// Flipping the low bit of byte 16 breaks the sum, so the function shows the error and
		// value and unit are null.
		bad[16] ^= 0x01;
		decode(bad);
		assertEquals("cs error", protocol.strLogger03);
		assertNull(protocol.strLogger04);
		assertNull(protocol.strLogger05);
	}

	private static int[] logger(int command, int... data) {
		// A 20-byte logger frame: 0xB6, 0x14, the command, data from byte 3 on, and 0xFF last; the
		// sum of bytes 0..17 goes in byte 18, so at most 15 data values fit.
		int[] bytes = new int[20];
		bytes[0] = 0xB6;
		bytes[1] = 0x14;
		bytes[2] = command;
		System.arraycopy(data, 0, bytes, 3, data.length);
		bytes[19] = 0xFF;
		return frame(0, 18, bytes);
	}

	@Test
	public void loggerTaskInfoAndStartStop() {
		// 2024/05/06 07:08:09, sampling 10, Max Mode, 300 of 1000 records, running.
		decode(logger(iProtocol.LOGGER_CMD_GET_TASKINFO, 24, 5, 6, 7, 8, 9, 0, 10, 1, 0x01, 0x2C, 0x03, 0xE8, 1, 1));
		// Status 2 marks a task-info answer; 24, 5, 6, 7, 8, 9 become 2024/05/06 07:08:09, 0x01,
		// 0x2C is 300 and 0x03, 0xE8 is 1000.
		assertEquals(2, protocol.nDecodeStatus);
		assertEquals("2024/05/06 07:08:09", protocol.strTaskDataTime);
		assertEquals("Max Mode", protocol.strTaskMode);
		assertEquals(10, protocol.nTaskSampling);
		assertEquals(300, protocol.nTaskCount);
		assertEquals(1000, protocol.nTaskMaxCount);
		assertTrue(protocol.isTaskStart);
		assertTrue(protocol.isHaveFlash);

		// No task info at index 17.
		decode(logger(iProtocol.LOGGER_CMD_GET_TASKINFO, 24, 5, 6, 7, 8, 9, 0, 10, 1, 0x01, 0x2C, 0x03, 0xE8, 1, 0));
		// With 0 as the last data value the time is emptied, the maximum is 0 and isHaveFlash is
		// false, though the other values match the frame above.
		assertEquals("", protocol.strTaskDataTime);
		assertEquals(0, protocol.nTaskMaxCount);
		assertFalse(protocol.isHaveFlash);

		decode(logger(iProtocol.LOGGER_CMD_SET_TASKINFO));
		// Set answers only move the status: 3 for task info and 4 for start, where data value 1
		// leaves isTaskStart true.
		assertEquals(3, protocol.nDecodeStatus);
		decode(logger(iProtocol.LOGGER_CMD_SET_TASKSTART, 1));
		assertEquals(4, protocol.nDecodeStatus);
		assertTrue(protocol.isTaskStart);
	}

	@Test
	public void loggerRecordsAdvanceOnlyOnTheNextIndex() {
		decode(logger(iProtocol.LOGGER_CMD_SET_READRANGE, 24, 5, 6, 7, 8, 9, 0, 7));
		// Status 5 marks a record; the first six values give its date and time and the last two, 0
		// and 7, the index "0007".
		assertEquals(5, protocol.nDecodeStatus);
		assertEquals("0007", protocol.strLogger00);
		assertEquals("2024/05/06", protocol.strLogger01);
		assertEquals("07:08:09", protocol.strLogger02);

		decode(logger(iProtocol.LOGGER_CMD_SET_READRANGE, 24, 5, 6, 7, 8, 10, 0, 8));
		assertEquals("0008", protocol.strLogger00);
		decode(logger(iProtocol.LOGGER_CMD_SET_READRANGE, 24, 5, 6, 7, 8, 11, 0, 10));
		// Index 10 does not follow 8, so the index stays "0008" while the time still updates to
		// 07:08:11.
		assertEquals("0008", protocol.strLogger00);
		assertEquals("07:08:11", protocol.strLogger02);
	}

	@Test
	public void openAndExitLoggerMarkMeasurements() {
		int[] reading = thermometer();
		decode(logger(iProtocol.LOGGER_CMD_SET_OPENLOGGER, 1));
		// Opening the logger gives status 6 and sets isOpenLogger, after which an ordinary
		// measurement decodes with status 1 instead of 0.
		assertEquals(6, protocol.nDecodeStatus);
		assertTrue(protocol.isOpenLogger);
		decode(reading);
		assertEquals(1, protocol.nDecodeStatus);

		decode(logger(iProtocol.LOGGER_CMD_SET_EXITLOGGER, 0));
		// Exit gives 7 and clears the flag, so the same reading goes back to status 0.
		assertEquals(7, protocol.nDecodeStatus);
		assertFalse(protocol.isOpenLogger);
		decode(reading);
		assertEquals(0, protocol.nDecodeStatus);
	}

	@Test
	public void loggerResponseWithBadChecksumChangesNothing() {
		int[] bad = logger(iProtocol.LOGGER_CMD_SET_OPENLOGGER, 1);
		bad[18] ^= 0x01;
		decode(bad);
		// A logger answer with a broken sum gives -1 and leaves isOpenLogger unset.
		assertEquals(-1, protocol.nDecodeStatus);
		assertFalse(protocol.isOpenLogger);
	}

	@Test
	public void socketFrameSetsTheSound() {
		decode(frame(0, 3, 0xB8, 0x05, 0x01, 0, 0xFF));
		assertTrue(protocol.isSocketEnable);

		int[] bad = frame(0, 3, 0xB8, 0x05, 0x00, 0, 0xFF);
		// With its checksum broken this "off" frame is ignored and the sound stays on; the valid
		// one below then clears it.
		bad[3] ^= 0x01;
		decode(bad);
		assertTrue(protocol.isSocketEnable);

		decode(frame(0, 3, 0xB8, 0x05, 0x00, 0, 0xFF));
		assertFalse(protocol.isSocketEnable);
	}
}

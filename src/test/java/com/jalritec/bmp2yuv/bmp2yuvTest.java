package com.jalritec.bmp2yuv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

public class bmp2yuvTest {

	/** A BMP with a 40-byte info header, the given palette and pixel data. */
	private static byte[] bmp(int width, int height, int bits, byte[] palette, byte[] pixels) {
		int offset = 54 + palette.length;
		ByteBuffer file = ByteBuffer.allocate(offset + pixels.length).order(ByteOrder.LITTLE_ENDIAN);
		file.put((byte) 'B').put((byte) 'M').putInt(file.capacity()).putInt(0).putInt(offset);
		file.putInt(40).putInt(width).putInt(height).putShort((short) 1).putShort((short) bits);
		file.putInt(0).putInt(pixels.length).putInt(0).putInt(0).putInt(0).putInt(0);
		return file.put(palette).put(pixels).array();
	}

	private static byte[] convert(byte[] file) {
		bmp2yuv converter = new bmp2yuv();
		converter.bmp = file;
		return converter.convertbmp2yuv();
	}

	@Test
	public void wide24BitBmpKeepsItsSizeAndTopRow() {
		// 384 x 2: the bottom row (stored first) blue, the top row red.
		byte[] pixels = new byte[384 * 2 * 3];
		for (int i = 0; i < 384; i++) {
			pixels[i * 3] = (byte) 255;
			pixels[(384 + i) * 3 + 2] = (byte) 255;
		}
		byte[] yuv = convert(bmp(384, 2, 24, new byte[0], pixels));

		assertEquals(384 * 2 * 3 / 2, yuv.length);
		assertEquals(76, yuv[0] & 0xff);		// red
		assertEquals(29, yuv[384] & 0xff);		// blue
		assertEquals(170, yuv[768] & 0xff);		// U of a red and blue block
		assertEquals(181, yuv[768 + 192] & 0xff);	// V
	}

	@Test
	public void paddedRowsAreSkipped() {
		// 10 x 2 at 24 bits: 30 bytes a row, padded to 32. Bottom row blue, top row red.
		byte[] pixels = new byte[32 * 2];
		for (int i = 0; i < 10; i++) {
			pixels[i * 3] = (byte) 255;
			pixels[32 + i * 3 + 2] = (byte) 255;
		}
		byte[] yuv = convert(bmp(10, 2, 24, new byte[0], pixels));
		assertEquals(76, yuv[0] & 0xff);
		assertEquals(76, yuv[9] & 0xff);
		assertEquals(29, yuv[19] & 0xff);
	}

	@Test
	public void paletteBmpTakesColoursFromItsPalette() {
		byte[] palette = new byte[1024];
		palette[2 * 4 + 1] = (byte) 255;		// entry 2: green
		byte[] pixels = new byte[256 * 2];
		java.util.Arrays.fill(pixels, (byte) 2);
		byte[] yuv = convert(bmp(256, 2, 8, palette, pixels));

		assertEquals(256 * 2 * 3 / 2, yuv.length);
		assertEquals(149, yuv[0] & 0xff);
		assertEquals(43, yuv[512] & 0xff);
		assertEquals(21, yuv[512 + 128] & 0xff);

		// 3 x 2 at 4 bits, widened to 4: top row white, black, white; entry 1 is white.
		palette = new byte[64];
		java.util.Arrays.fill(palette, 4, 7, (byte) 255);
		yuv = convert(bmp(3, 2, 4, palette, new byte[] {0x11, 0x10, 0, 0, 0x10, 0x10, 0, 0}));
		assertEquals(4 * 2 * 3 / 2, yuv.length);
		assertArrayEquals(new byte[] {(byte) 235, 16, (byte) 235, 16}, java.util.Arrays.copyOf(yuv, 4));
	}

	@Test
	public void rgbToYuvClampsToVideoRange() {
		byte[] white = new byte[2 * 2 * 3];
		java.util.Arrays.fill(white, (byte) 255);
		byte[] yuv = new bmp2yuv().convertrgb2yuv(white, 2, 2);

		assertArrayEquals(new byte[] {(byte) 235, (byte) 235, (byte) 235, (byte) 235, 127, 127}, yuv);
	}

	@Test
	public void notABmpGivesNull() {
		assertNull(convert("this text is not a bitmap file at all".getBytes()));
		assertNull(convert(new byte[] {'B', 'M'}));
	}
}

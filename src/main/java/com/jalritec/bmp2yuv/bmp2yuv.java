/*
 * Converts an image to planar 4:2:0 YUV bytes laid out as all Y, then U, then V. convertbmp2yuv
 * parses and checks the header of the bytes in bmp and sizes rgbData, Y, U and V. It then calls
 * ReadRGB, which turns the pixel rows into top-down 3-byte pixels in the blue, green, red order
 * RGB2YUV reads, and RGB2YUV, which computes Y per pixel and U and V per 2x2 block. convertrgb2yuv
 * starts from already decoded pixels instead. The steps share state through fields: ReadRGB needs
 * the header values, nWidth and nHeight set first, and RGB2YUV needs rgbData and the three planes
 * sized.
 */
package com.jalritec.bmp2yuv;

import android.util.Log;

public class bmp2yuv {

	
	public byte[] bmp;			//bmp file content
	public byte[] rgbData;		//rgb data for each pixel
	public byte[] pRGB;			//palette
	public byte[] Y;			//Y content
	public byte[] U;			//U content
	public byte[] V;			//V content
	
	private int bfType;
	private int bfSize;
	private int bfOffBits;
	private int biSize;
	private int biWidth;
	private int biHeight;
	private int biPlanes;
	private int biBitCount;
	private int biCompression;
	private int biSizeImage;
	private int biXPelsPerMeter;
	private int biYPelsPerMeter;
	private int biClrUsed;
	private int biClrImportant;
	
	public int nHeight;			//height of data image
	
	public int nWidth;			//width of data image
	
	/**
	 * Each table holds one coefficient times every channel value 0..255, so the per-pixel step
	 * only adds table entries.
	 */
	private float[] RGBYUV02990 = new float[256]; 	//lookup table
	private float[] RGBYUV05870 = new float[256];   //lookup table
	private float[] RGBYUV01140 = new float[256];	//lookup table
	private float[] RGBYUV01684 = new float[256];	//lookup table
	private float[] RGBYUV03316 = new float[256];   //lookup table
	private float[] RGBYUV04187 = new float[256];	//lookup table
	private float[] RGBYUV00813 = new float[256];	//lookup table 
	
	/**
	 * The palette lies between the end of the info header (14 + biSize) and the pixel data at
	 * bfOffBits, at 4 bytes per color, so for 8 bits the gap must be exactly 1024 bytes; on any
	 * other gap nothing is copied and pRGB keeps the zeros it was created with.
	 */
	public boolean MakePalette() {
	    int numberOfColors,pos=biSize+14;
	    
	    numberOfColors = (int)Math.pow(2,biBitCount)*4;

	    if((bfOffBits-pos) == numberOfColors) {
	        for(int i=0; i < numberOfColors; i++)
	            pRGB[i] = bmp[pos+i];
	        return true;
	    }
	    else {
	        return false;
	    }
    }  
	public void ReadRGB() {
		byte[] Index_Data;
		byte[] Data;
		// 1, 2 and 4-bit rows take a fraction of a byte per pixel; nWidth fills whole bytes.
		int bytePerLine = nWidth * biBitCount/8;
		// Stored rows are padded to 4 bytes; the padding is skipped.
		int stride = (bytePerLine + 3)/4*4;
	    Index_Data = new byte[nHeight * bytePerLine];
	    Data = new byte[nHeight * bytePerLine];
	    int mask=0;

	    // Copies each row without its padding: at 24 bits and width 6, bytePerLine is 18 and
	    // stride 20, so entry 25 (row 1, byte 7) comes from bfOffBits + 27.
	    for(int i=0; i<nHeight*bytePerLine; i++) {
	        Index_Data[i] = bmp[bfOffBits + i/bytePerLine*stride + i%bytePerLine];
	    }
	    
	    for(int i=0; i<nHeight; i++)                                     //bitmap data is upside down
	        for(int j=0; j<bytePerLine; j++)
	            Data[i*bytePerLine+j] = Index_Data[(nHeight-i-1)*bytePerLine+j];
	    
	    switch (biBitCount) {           //convert to RGB format
	        case 16:
	            if (biCompression==0) {
	                 for(int i=0,j=0; i<nHeight*bytePerLine; i+=2,j++) {// 16bit->rgb888
	                     // Each little-endian pixel has 5 bits per channel with blue lowest, and
	                     // each channel is shifted left by 3, so 0x7FFF becomes 248, 248, 248.
	                     rgbData[j*3+0] = (byte)((Data[i]&0x1f)<<3);
						 rgbData[j*3+1] = (byte)(((Data[i]&0xe0)>>2) + ((Data[i+1]&0x03)<<6));
						 rgbData[j*3+2] = (byte)((Data[i+1]&0x7c)<<1);
	                 }
	            }
	        break;
	        
	        case 24:
	        	// Rows are already 3 bytes per pixel, so the flipped copy replaces the array
	        	// allocated by convertbmp2yuv.
	        	rgbData = Data.clone();
	        break;

	        default:
	            // Depths 1, 2, 4 and 8 use a palette; if MakePalette fails, this is only logged
	            // and decoding goes on.
	            int numberOfColors = (int)Math.pow(2,biBitCount)*4;
	            pRGB = new byte[numberOfColors];
	            if(MakePalette()==false)
	            	Log.e("bm2yuv","No palette!\n\n");

	            int w=0;
	            for(int i=0; i<nHeight*bytePerLine; i++) {
	                switch (biBitCount) {
	                    case 1:
	                        mask = 0x80;
	                        break;
	                    case 2:
	                        mask = 0xC0;
	                        break;
	                    case 4:
	                        mask = 0xF0;
	                        break;
	                    case 8:
	                        mask = 0xFF;
	                        break;
	                    default:
	                        break;
	                }
	                int j=1;

	                // each byte holds one or more palette indices
	                while(mask != 0) {
	                    int k;
	                    // For 4-bit data the byte 0x3A gives index 3 (mask 0xF0, shift 4), then
	                    // index 10 (mask 0x0F, shift 0); a 1-bit byte yields eight indices the
	                    // same way.
	                    if(mask == 0xFF)
	                    	k = Data[i]&0xff;
	                    else
	                    	k = (Data[i]&mask)>>(8-biBitCount*j);
						
	                    // w counts pixels across the whole image, and only the first three bytes
	                    // of each 4-byte palette entry are copied.
	                    rgbData[w*3+0] = pRGB[k*4+0];
	                    rgbData[w*3+1] = pRGB[k*4+1];
	                    rgbData[w*3+2] = pRGB[k*4+2];
	                    if(biBitCount == 8)
	                        mask = 0;
	                    else
	                        mask>>=biBitCount;
	                    j++;
	                    w++;
	                }
	            }
	        break;
	    }
	}
	public void initLookupTable(){
		for(int i=0; i<256; i++) {
			RGBYUV02990[i] = (float) 0.299 * i;
			RGBYUV05870[i] = (float) 0.587 * i;
			RGBYUV01140[i] = (float) 0.114 * i;
			RGBYUV01684[i] = (float) 0.1684 * i;
			RGBYUV03316[i] = (float) 0.3316 * i;
			RGBYUV04187[i] = (float) 0.4187 * i;
			RGBYUV00813[i] = (float) 0.0813 * i;
		}
	}
	public boolean RGB2YUV() {
	    int nSize=0;
	    int i=0;
		int j=0;
	    initLookupTable();
	    byte[] utemp = new byte[nWidth*nHeight];
	   	byte[] vtemp = new byte[nWidth*nHeight];
		int nb,ng,nr;
		
		while(nSize < nWidth*nHeight*3) {
			nb=rgbData[nSize]&0xff;
			ng=rgbData[nSize+1]&0xff;
			nr=rgbData[nSize+2]&0xff;
			// Each result lies within 0..255 before the cast; for pure red (r 255, g 0, b 0), Y is
			// 76, U is 85 and V is 127 + 128 = 255, which is clamped to 240 below.
			Y[i] = (byte)(RGBYUV02990[nr] + RGBYUV05870[ng] + RGBYUV01140[nb]);
			utemp[i]= (byte)(- RGBYUV01684[nr] - RGBYUV03316[ng] + nb/2 + 128);
			vtemp[i]= (byte)(nr/2 - RGBYUV04187[ng] - RGBYUV00813[nb] + 128);
			
			i++;
			nSize+=3;
		}
		int k=0;
		// Each chroma sample is the mean of a 2x2 block, so width and height must be even; a 4x2
		// image gives two samples, stored in row order.
		for (i=0; i<nHeight; i+=2){
			for(j=0; j<nWidth; j+=2){
				U[k] = (byte)(((utemp[nWidth*i+j]&0xff) + (utemp[(i+1)*nWidth+j]&0xff) + (utemp[nWidth*i+j+1]&0xff) + (utemp[(i+1)*nWidth+j+1]&0xff))/4);
				V[k] = (byte)(((vtemp[nWidth*i+j]&0xff) + (vtemp[(i+1)*nWidth+j]&0xff) + (vtemp[nWidth*i+j+1]&0xff) + (vtemp[(i+1)*nWidth+j+1]&0xff))/4);
				k++;
			}
		}
		//[16,235]
		for(i=0;i<nWidth*nHeight;i++){
			if ((Y[i]&0xff)<16) Y[i] = 16;
			if ((Y[i]&0xff)>235) Y[i] = (byte) 0xeb;//235
			
		}
		// Chroma is limited to 16..240, and &0xff reads each byte as unsigned before it is
		// compared.
		for(i=0; i<nHeight*nWidth/4;i++){
			if( (U[i]&0xff) <16)  U[i] = 16;
			if( (V[i]&0xff) <16)  V[i] = 16;
			
			if( (U[i]&0xff) >240)  U[i] = (byte) 0xf0; //240
			if( (V[i]&0xff) >240)  V[i] = (byte) 0xf0; //240
		}
		return true;
	}
	//convert rgb>>yuv(yyyyuuvv)
	public byte[] convertrgb2yuv(byte[] rgb, int width, int height)
	{
		// rgb is expected to hold width*height*3 bytes in blue, green, red order, with even width
		// and height, as RGB2YUV assumes.
		nWidth = width;
		nHeight = height;
		rgbData = rgb;
		Y = new byte[nHeight * nWidth];
		U = new byte[nHeight * nWidth / 4];
		V = new byte[nHeight * nWidth / 4];
		RGB2YUV();
		
		//make the YUV format like yyyyuuvv
		int len=nWidth*nHeight;
		// The output is len*3/2 bytes; 640x480 gives 307200 + 76800 + 76800 = 460800.
		byte[] yuv=new byte[len+len/4+len/4];
		
		for(int i=0;i<len;i++)
			yuv[i]=Y[i];
		for(int i=0;i<len/4;i++)
			yuv[len+i]=U[i];
		for(int i=0;i<len/4;i++)
			yuv[len/4+len+i]=V[i];
		return yuv;
	}
//convert bmp file content to yuv format(yyyyuuvv)
	public byte[] convertbmp2yuv(){
		
		// Returns null when bmp is missing or too short for the header fields read, when the file
		// is not marked 0x4D42 ("BM" read little-endian), or when any check below fails.
		if (bmp == null || bmp.length < 30) return null;
		
		bfType=((bmp[1]&0xff)<<8)+(bmp[0]&0xff);
		bfSize=((bmp[5]&0xff)<<24)+((bmp[4]&0xff)<<16)+((bmp[3]&0xff)<<8)+(bmp[2]&0xff);
		bfOffBits=((bmp[13]&0xff)<<24)+((bmp[12]&0xff)<<16)+((bmp[11]&0xff)<<8)+(bmp[10]&0xff);
		
		//header
		if (bfType==0x4D42){
			// Header fields are little-endian, each byte taken as 0..255.
			biSize=((bmp[17]&0xff)<<24)+((bmp[16]&0xff)<<16)+((bmp[15]&0xff)<<8)+(bmp[14]&0xff);
			biWidth=((bmp[21]&0xff)<<24)+((bmp[20]&0xff)<<16)+((bmp[19]&0xff)<<8)+(bmp[18]&0xff);
			biHeight=((bmp[25]&0xff)<<24)+((bmp[24]&0xff)<<16)+((bmp[23]&0xff)<<8)+(bmp[22]&0xff);
			biBitCount=((bmp[29]&0xff)<<8)+(bmp[28]&0xff);
			
			// A non-positive height is refused, so bitmaps stored top-down with a negative height
			// are not accepted.
			if (biWidth <= 0 || biHeight <= 0 || bfOffBits < 0 || !isSupportedBitCount(biBitCount))
				return null;
			// rowBytes is the stored row length padded to 4 bytes; 24 bits at width 6 give
			// (144+31)/32*4 = 20.
			long rowBytes = ((long)biWidth*biBitCount + 31)/32*4;
			if ((long)bfOffBits + rowBytes*biHeight > bmp.length)
				return null;
			
			// Under 8 bits, a row that ends inside a byte is widened to the byte's last pixel.
			if ((biWidth*biBitCount)%8 == 0) nWidth=biWidth;
		    else nWidth = (biWidth*biBitCount + 7)/8*8/biBitCount;
	    	// For example, 1-bit width 10 widens to 16 and 4-bit width 3 widens to 4; an odd
	    	// height gets one extra row so every 2x2 chroma block is complete.
	    	if(biHeight%2 == 0) nHeight = biHeight;
		    else nHeight = biHeight+1;
			
			// A width still odd after widening, such as 24-bit width 5, is refused because chroma
			// needs pairs of columns.
			if (nWidth <= 0 || nHeight <= 0 || nWidth%2 != 0)
				return null;
			long pixels = (long)nHeight * nWidth;
			// pixels*3 is the rgbData size, and computing it as a long keeps it from overflowing
			// int.
			if (pixels*3 > Integer.MAX_VALUE)
				return null;
			// Checked again with nHeight, since an added row must also be present in bmp.
			if ((long)bfOffBits + rowBytes*nHeight > bmp.length)
				return null;
			//data image
			rgbData = new byte[nHeight * nWidth * 3];
			Y = new byte[nHeight * nWidth];
			U = new byte[nHeight * nWidth / 4];
			V = new byte[nHeight * nWidth / 4];
			
			// ReadRGB fills rgbData (or replaces it for 24 bits) before RGB2YUV fills Y, U and V
			// from it.
			ReadRGB();
			RGB2YUV();
			
			//make the YUV format like yyyyuuvv
			int len=nWidth*nHeight;
			byte[] yuv=new byte[len+len/4+len/4];
			
			for(int i=0;i<len;i++)
				yuv[i]=Y[i];
			for(int i=0;i<len/4;i++)
				yuv[len+i]=U[i];
			for(int i=0;i<len/4;i++)
				yuv[len/4+len+i]=V[i];
			return yuv;
		}
		else return null;
	}
	
	/**
	 * These are the depths ReadRGB unpacks, with 16 read as 5 bits per channel.
	 */
	private static boolean isSupportedBitCount(int bits) {
		return bits == 1 || bits == 2 || bits == 4 || bits == 8 || bits == 16 || bits == 24;
	}
	
}

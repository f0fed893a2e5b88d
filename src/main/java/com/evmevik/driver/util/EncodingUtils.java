/*
 * Builds a QR code bitmap from text and can stamp a scaled logo at its centre. createQRCode
 * encodes with ZXing into a bit matrix and paints each module as an opaque black or white pixel.
 * When a logo is given, it hands the bitmap to addLogo, which draws both images onto a new canvas.
 * Empty content or an encoding failure yields null.
 */
package com.evmevik.driver.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @类描述：二维码生成工具
 */
public class EncodingUtils {

	/**
	 * Divisor for the logo width: a 300 px wide code with logoSize 3 gets a 100 px wide logo.
	 */
	private static int logoSize = 3;//中间图标的缩放比例
	/**
	 * 创建二维码(内间距为0)
	 * @param content
	 * @param widthPix
	 * @param heightPix
	 * @param logoBm
	 * @return
	 */
	public static Bitmap createQRCode(String content,int widthPix,int heightPix,Bitmap logoBm) {
		try {
			if (content == null || "".equals(content)) {
				return null;
			}
			// 配置参数
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// Level H lets a reader recover the data when part of the symbol, here the centre
			// under the logo, is covered.
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			// A zero margin removes the quiet zone, so the modules reach the bitmap edges.
			hints.put(EncodeHintType.MARGIN, 0);//内边距
			// 图像数据转换，使用了矩阵转换
			BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
			// Row-major buffer: pixel (x, y) sits at y * widthPix + x.
			int[] pixels = new int[widthPix * heightPix];
			// 下面这里按照二维码的算法，逐个生成二维码的图片，
			// 两个for循环是图片横列扫描的结果
			for (int y = 0; y < heightPix; y++) {
				for (int x = 0; x < widthPix; x++) {
					if (bitMatrix.get(x, y)) {
						pixels[y * widthPix + x] = 0xff000000;
					} else {
						pixels[y * widthPix + x] = 0xffffffff;
					}
				}
			}
			// 生成二维码图片的格式，使用ARGB_8888
			Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, widthPix, 0, 0,widthPix, heightPix);
			if(logoBm != null){
				/*** 添加logo */
				bitmap = addLogo(bitmap, logoBm);
			}
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}
	// 在二维码中心添加Logo图标
	private static Bitmap addLogo(Bitmap qrcode, Bitmap logo) {
		if (qrcode == null) {
			return null;
		}
		if (logo == null) {
			return qrcode;
		}
		// 获取二维码和logo图片的宽高
		int qrcodeWidth = qrcode.getWidth();
		int qrcodeHeight = qrcode.getHeight();
		int logoWidth = logo.getWidth();
		int logoHeight = logo.getHeight();

		if (qrcodeWidth == 0 || qrcodeHeight == 0) {
			return null;
		}
		if (logoWidth == 0 || logoHeight == 0) {
			return qrcode;
		}

		// 使logo宽度缩放为二维码宽度的 1/logoSize
		float scaleFactor = (float) qrcodeWidth * 1.0f / logoSize / logoWidth;
		Bitmap bitmap = Bitmap .createBitmap(qrcodeWidth, qrcodeHeight, Bitmap.Config.ARGB_8888);
		try {
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(qrcode, 0, 0, null);
			// Scaling about the bitmap centre keeps a logo drawn centred in unscaled coordinates
			// centred after scaling.
			canvas.scale(scaleFactor, scaleFactor, qrcodeWidth / 2,qrcodeHeight / 2);  //放大缩小都围绕着中心
			canvas.drawBitmap(logo, (qrcodeWidth - logoWidth) / 2, (qrcodeHeight - logoHeight) / 2,null);
			canvas.save();
			canvas.restore();
		} catch (Exception e) {
			bitmap = null;
			e.getStackTrace();
		}
		return bitmap;
	}
}

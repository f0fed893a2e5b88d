/*
 * Re-encodes a bitmap as JPEG at falling quality until it fits about 100 KB, then decodes the
 * result back into a new bitmap.
 */
package com.evmevik.driver.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 图片质量压缩
 */
public class CompressUtil {

	/** 质量压缩到100KB以内，返回新的Bitmap */
	public static Bitmap comp(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Quality drops by 10 per pass and stops at 10 even if the data is still too large;
		// size/1024 truncates, so a 100.9 KB result counts as 100 and passes.
		while (baos.size() / 1024 > 100 && quality > 10) {
			baos.reset();
			quality -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		byte[] data = baos.toByteArray();
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}

/*
 * Glide transformation that first cuts a square from the source bitmap at the top, centre or
 * bottom according to cropType, then hands that square to Glide's circleCrop. equals, hashCode and
 * the disk cache key all include cropType, so Glide caches each crop position separately.
 */
package com.evmevik.driver.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide圆形图片，先按cropType截取正方形（头像取上部）
 */
public class CircleTransformation extends BitmapTransformation {
	private static final String ID = "com.evmevik.driver.util.CircleTransformation";

	public enum CropType {
		TOP, CENTER, BOTTOM
	}

	private final CropType cropType;

	public CircleTransformation(Context context, CropType cropType) {
		this.cropType = cropType;
	}

	@Override
	protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
		// The square side is the shorter edge, always centred horizontally; cropType only picks
		// the vertical offset. Example: a 200x300 bitmap gives size 200 and x 0, with y 0 for TOP,
		// 50 for CENTER and 100 for BOTTOM.
		int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
		int x = (toTransform.getWidth() - size) / 2;
		int y = cropType == CropType.TOP ? 0
				: cropType == CropType.CENTER ? (toTransform.getHeight() - size) / 2 : toTransform.getHeight() - size;
		Bitmap square = Bitmap.createBitmap(toTransform, x, y, size, size);
		return TransformationUtils.circleCrop(pool, square, outWidth, outHeight);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CircleTransformation && ((CircleTransformation) o).cropType == cropType;
	}

	@Override
	public int hashCode() {
		return ID.hashCode() + cropType.ordinal();
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		// ID plus the enum name differs per cropType, so the disk-cached results of different
		// crops never share a key.
		messageDigest.update((ID + cropType).getBytes(CHARSET));
	}
}

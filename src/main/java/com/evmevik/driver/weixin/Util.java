/*
 * Compresses a bitmap to JPEG bytes under a size budget by re-encoding it at falling quality into
 * one reused stream. The single static method holds no state.
 */
package com.evmevik.driver.weixin;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers for WeChat messages.
 */
public class Util {

    /**
     * JPEG bytes of the bitmap, the quality lowered step by step until they fit in maxKb
     * kilobytes (or the lowest step is reached). The bitmap is not recycled.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        // Quality falls 100, 90, … 10, so at most ten encodings run, and a quality-10 result still
        // over the limit is returned anyway. With maxKb 50 the limit is 51200 bytes.
        while (output.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        return output.toByteArray();
    }
}

/*
 * Renders a view to a bitmap and writes bitmaps into the public Pictures folder. getBitmap
 * measures, lays out and draws a view at a fixed pixel size, so it also works for views that were
 * never attached to a window. saveToSystemGallery writes a JPEG under a time-based name and then
 * broadcasts a media scan so the gallery picks the file up.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.evmevik.driver.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws a view into a bitmap and saves bitmaps to the system gallery.
 */
public class SaveImageUtil {

    /**
     * Lays the view out at exactly width x height pixels and draws it.
     */
    public static Bitmap getBitmap(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the view's layout params ask for, so a view
        // built off-screen still gets real dimensions.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Without a layout pass the view has no bounds and would draw nothing into the bitmap.
        view.layout(0, 0, width, height);
        // ARGB_8888 uses 4 bytes per pixel, so 1080 x 1920 takes 1080*1920*4 = 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG into the public Pictures folder and tells the media scanner.
     */
    public static void saveToSystemGallery(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp keeps names distinct across saves, unless two saves fall in
        // the same millisecond.
        File file = new File(dir, "poster_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream whether compress succeeds or throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting, which gives the largest file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtil.loge("SaveImageUtil", "保存图片失败", e);
            // Returning here skips the broadcast, so the scanner is told only about files that
            // were fully written.
            return;
        }
        // The scan request makes the media store index the new file, which lets it appear in
        // gallery apps.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}

/*
 * Asks the user to update and, on confirm, downloads the APK from the given URL on a new thread
 * into update.apk in the app's external files directory. Progress, completion and failure are
 * posted to the UpdateHandler, which handles them on the main thread. When force is set, the
 * dialog cannot be cancelled and has no later button.
 */
package com.evmevik.driver.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新：提示后从给定地址下载apk，进度和结果交给UpdateHandler
 */
public class UpdateManager {
	private final Context context;
	private final UpdateHandler handler;
	/** 强制更新：不能取消 */
	private final boolean force;

	public UpdateManager(Context context, UpdateHandler handler, boolean force) {
		this.context = context;
		this.handler = handler;
		this.force = force;
	}

	public void checkUpdateInfo(final String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle("版本更新")
				.setMessage("发现新版本，请更新")
				.setCancelable(!force)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						download(url);
					}
				});
		if (!force) builder.setNegativeButton("以后再说", null);
		builder.show();
	}

	private void download(final String url) {
		// A fixed file name, so each download overwrites the previous file.
		final File apk = new File(context.getExternalFilesDir(null), "update.apk");
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Sent first so the progress dialog appears at 0 before the request starts.
				handler.obtainMessage(UpdateHandler.DOWNLOADING, 0, 0).sendToTarget();
				try {
					Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
					ResponseBody body = response.body();
					// A non-2xx status becomes an exception, so it takes the same error path as a
					// network failure.
					if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
					long total = body.contentLength();
					InputStream in = body.byteStream();
					FileOutputStream out = new FileOutputStream(apk);
					byte[] buf = new byte[8192];
					long done = 0;
					int len;
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
						done += len;
						// Progress is reported only when the server gave a length. Multiplying by
						// 100 before dividing keeps integer precision: 2,500,000 of 10,000,000
						// bytes gives 25.
						if (total > 0) handler.obtainMessage(UpdateHandler.DOWNLOADING, (int) (done * 100 / total), 0).sendToTarget();
					}
					out.close();
					body.close();
					handler.obtainMessage(UpdateHandler.DOWNLOAD_FINISH, apk).sendToTarget();
				} catch (Exception e) {
					LogUtil.loge("UpdateManager", "下载更新失败", e);
					handler.sendEmptyMessage(UpdateHandler.DOWNLOAD_ERROR);
				}
			}
		}).start();
	}
}

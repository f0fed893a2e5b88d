/*
 * Main-thread handler that turns UpdateManager's download messages into UI. DOWNLOADING lazily
 * shows a horizontal progress dialog and sets its percentage. DOWNLOAD_FINISH closes the dialog
 * and opens the package installer on the File in msg.obj, and DOWNLOAD_ERROR closes it and shows a
 * toast.
 */
package com.evmevik.driver.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

/**
 * 接收UpdateManager的下载进度：显示进度框，下载完成后安装
 */
public class UpdateHandler extends Handler {
	public static final int DOWNLOADING = 1;
	public static final int DOWNLOAD_FINISH = 2;
	public static final int DOWNLOAD_ERROR = 3;

	private final Activity activity;
	private ProgressDialog progressDialog;

	public UpdateHandler(Activity activity) {
		// Bound to the main looper, so messages sent from the download thread are handled on the
		// UI thread.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after the Activity starts finishing are dropped, so no dialog or
		// installer is opened from a closing Activity.
		if (activity.isFinishing()) return;
		switch (msg.what) {
			case DOWNLOADING:
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(activity);
					progressDialog.setTitle("正在下载新版本");
					progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					progressDialog.setCancelable(false);
					progressDialog.show();
				}
				// arg1 carries the percentage from the download loop, 0 to 100.
				progressDialog.setProgress(msg.arg1);
				break;
			case DOWNLOAD_FINISH:
				dismiss();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile((File) msg.obj), "application/vnd.android.package-archive");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				break;
			case DOWNLOAD_ERROR:
				dismiss();
				Toast.makeText(activity, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
				break;
		}
	}

	private void dismiss() {
		if (progressDialog != null) progressDialog.dismiss();
		// Cleared after dismissal, so a later DOWNLOADING message creates a new dialog.
		progressDialog = null;
	}
}

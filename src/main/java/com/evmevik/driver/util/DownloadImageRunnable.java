/*
 * Runnable that loads an image by URL through Universal Image Loader and routes the result to
 * onComplete or onFailed, which subclasses override. By default a failure shows the fallback
 * resource rid on picImg.
 */
package com.evmevik.driver.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 用ImageLoader下载图片，结果回调onComplete/onFailed
 */
public class DownloadImageRunnable implements Runnable {
	protected ImageView picImg;
	protected String url;
	/** 下载失败时显示的图片 */
	protected int rid;
	protected ImageLoader imageLoader;
	protected DisplayImageOptions opt;

	public DownloadImageRunnable(ImageView picImg, String url, int rid, ImageLoader imageLoader, DisplayImageOptions opt) {
		this.picImg = picImg;
		this.url = url;
		this.rid = rid;
		this.imageLoader = imageLoader;
		this.opt = opt;
	}

	@Override
	public void run() {
		// loadImage only fetches the bitmap without binding it to picImg, so displaying a
		// successful result is up to onComplete.
		imageLoader.loadImage(url, opt, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (loadedImage == null) onFailed(); // an empty url completes with no image
				else onComplete(loadedImage);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				onFailed();
			}
		});
	}

	/**
	 * Does nothing by default; subclasses override it to use the loaded bitmap.
	 */
	public void onComplete(Bitmap bitmap) {
	}

	public void onFailed() {
		// picImg may be null, in which case a failure is silent.
		if (picImg != null) picImg.setImageResource(rid);
	}
}

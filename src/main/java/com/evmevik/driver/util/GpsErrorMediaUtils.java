/*
 * Lazily creates a shared instance and one static MediaPlayer for the GPS error sound. play starts
 * that player, and onDestroy stops, releases and clears both, after which getInstance must run
 * again before play.
 */
package com.evmevik.driver.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.evmevik.driver.activity.R;

public final class GpsErrorMediaUtils {
	private static GpsErrorMediaUtils mediaUtils;
	protected static Context mContext;
	private static MediaPlayer mmPlayer;

	public static GpsErrorMediaUtils getInstance(Context context) {
		mContext = context;
		if (mediaUtils == null) {
			mediaUtils = new GpsErrorMediaUtils();
			}
		if (mmPlayer == null) {
			//加载该目录下的音频文件
			mmPlayer = MediaPlayer.create(context, R.raw.gps_location_error);
			//设置音频流类型,在初始化后调用
			mmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		}
		return mediaUtils;
	}

	public void play() {
		mmPlayer.start();// 播放
	}

	public static void onDestroy() {
		if (mmPlayer != null) {
			mmPlayer.stop();
			mmPlayer.release();
		}
		// The player is still non-null after release, so this resets the statics and lets the next
		// getInstance create a fresh player.
		if (mmPlayer != null) {
			mmPlayer = null;
			mediaUtils = null;
			mContext = null;
		}
		
	}
}

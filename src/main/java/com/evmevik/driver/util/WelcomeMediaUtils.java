/*
 * Plays the welcome sound from a static MediaPlayer created on the first getInstance after a
 * reset. play needs getInstance to have run first. onDestroy stops and releases the player and
 * clears all static state.
 */
package com.evmevik.driver.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.evmevik.driver.activity.R;

/**
 * 欢迎上线提示音
 */
public final class WelcomeMediaUtils {
	private static MediaPlayer mmPlayer = null;
	private static WelcomeMediaUtils mediaUtils = null;
	protected static Context mContext;

	public static WelcomeMediaUtils getInstance(Context context) {
		mContext = context;
		if (mediaUtils == null) {
			mediaUtils = new WelcomeMediaUtils();
		}
		if (mmPlayer == null) {
			mmPlayer = MediaPlayer.create(mContext, R.raw.happy_work);
			mmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		}
		return mediaUtils;
	}

	/**
	 * 内存释放
	 */
	public static void onDestroy() {
		// State is cleared only when a player exists, so calling onDestroy twice does nothing.
		if (mmPlayer != null) {
			mmPlayer.stop();
			mmPlayer.release();
			mmPlayer = null;
			mediaUtils = null;
			mContext = null;
		}
	}

	public void play() {
		mmPlayer.start();
	}
}

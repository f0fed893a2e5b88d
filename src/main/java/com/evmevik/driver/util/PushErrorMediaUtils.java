/*
 * Plays the push-error sound from a shared static MediaPlayer. getInstance must run before play,
 * since it creates the player from the given context. onDestroy stops and releases the player and
 * clears all static state, so the next getInstance builds a fresh one.
 */
package com.evmevik.driver.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.evmevik.driver.activity.R;

/**
 * 推送异常提示音
 */
public final class PushErrorMediaUtils {
	private static MediaPlayer mmPlayer = null;
	private static PushErrorMediaUtils mediaUtils = null;
	protected static Context mContext;

	public static PushErrorMediaUtils getInstance(Context context) {
		// The context is replaced on every call, but the player is created only once, with the
		// context of the first call after a reset.
		mContext = context;
		if (mediaUtils == null) {
			mediaUtils = new PushErrorMediaUtils();
		}
		if (mmPlayer == null) {
			mmPlayer = MediaPlayer.create(mContext, R.raw.push_error);
			mmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		}
		return mediaUtils;
	}

	/**
	 * 内存释放
	 */
	public static void onDestroy() {
		// State is cleared only when a player exists, so a second onDestroy does nothing.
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

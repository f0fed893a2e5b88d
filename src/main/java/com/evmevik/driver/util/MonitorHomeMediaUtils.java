/*
 * Lazily creates one shared player for the bundled gotobackground sound and plays it on demand;
 * onDestroy releases the player and clears both static fields, so the next getInstance recreates
 * them.
 */
package com.evmevik.driver.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.evmevik.driver.activity.R;

public final class MonitorHomeMediaUtils {
	private static MonitorHomeMediaUtils mediaUtils;
	private static MediaPlayer mmPlayer;
	protected static Context mContext;

	public static MonitorHomeMediaUtils getInstance(Context context) {
		// The context is replaced on every call, but the player keeps the context it was first
		// created with.
		mContext = context;
		if (mediaUtils == null) {
			mediaUtils = new MonitorHomeMediaUtils();
		}
		if (mmPlayer == null) {
			mmPlayer = MediaPlayer.create(context, R.raw.gotobackground);
			mmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		}
		return mediaUtils;
	}

	public static void onDestroy() {
		if (mmPlayer != null) {
			mmPlayer.stop();
			mmPlayer.release();
		}

		if (mmPlayer != null) {
			mmPlayer = null;
			mediaUtils = null;
			mContext = null;
		}
	}
	public void play() {

		mmPlayer.start();

	}

}

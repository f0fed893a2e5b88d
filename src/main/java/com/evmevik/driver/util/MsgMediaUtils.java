/*
 * Lazily creates one shared player for the bundled pushmsg sound and plays it on demand; onDestroy
 * releases it and clears the static fields, so the next getInstance creates a new player.
 */
package com.evmevik.driver.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.evmevik.driver.activity.R;

public final class MsgMediaUtils {
	private static MsgMediaUtils mediaUtils;
	private static MediaPlayer mmPlayer;
	protected static Context mContext;

	public static MsgMediaUtils getInstance(Context context) {
		// Each call overwrites mContext, while the player stays tied to the context of the call
		// that created it.
		mContext = context;
		if (mediaUtils == null) {
			mediaUtils = new MsgMediaUtils();
		}
		if (mmPlayer == null) {
			mmPlayer = MediaPlayer.create(context, R.raw.pushmsg);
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

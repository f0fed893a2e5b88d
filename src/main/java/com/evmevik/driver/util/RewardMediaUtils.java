/*
 * Holds one static MediaPlayer for the reward clip: getInstance creates it on first use and
 * returns the shared instance, play starts playback, and onDestroy stops, releases and nulls the
 * player so a later getInstance recreates it.
 */
package com.evmevik.driver.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.evmevik.driver.activity.R;

/**
 * 小费可奖励提示音
 */
public final class RewardMediaUtils {
	private static MediaPlayer mmPlayer = null;
	private  static  RewardMediaUtils mediaUtils = null;
	protected static Context mContext;

	/**
	 * 获得单一实例
	 */
	public static RewardMediaUtils getInstance(Context context) {
		mContext = context;
		if (mediaUtils == null) {
			mediaUtils = new RewardMediaUtils();
		}
		// The player stays in place through later calls with other contexts until onDestroy resets
		// it.
		if (mmPlayer == null) {
			mmPlayer = MediaPlayer.create(mContext, R.raw.reward);
			mmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		}
		return mediaUtils;
	}

	/**
	 * 内存释放
	 */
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
	
	public void play(){
		mmPlayer.start();
	}
}

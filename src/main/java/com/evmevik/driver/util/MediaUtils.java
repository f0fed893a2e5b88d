/*
 * Plays the order alert through a lazily created singleton. It loops either the system default
 * ringtone or the bundled near sound and vibrates in a repeating pattern until stopped. The player
 * and the vibrator sit in static fields used by the single instance. onDestroy releases them and
 * drops the instance, so the next getInstance builds a fresh one and reads the order_play_music
 * preference again.
 */
package com.evmevik.driver.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.DriverApplication;

public class MediaUtils {

	private static final String TAG = MediaUtils.class.getSimpleName();

	private static MediaUtils instance;
	// 播放器
	private static MediaPlayer mPlayer;
	// 震动器
	private static Vibrator vibrator;

	private MediaUtils() {
		Context context = DriverApplication.getApplication();
		
		Uri systemDefultRingtoneUri;

		// The preference defaults to true, which tries the system ringtone first; false goes
		// straight to R.raw.near.
		boolean order_play_music = SharedPreferencesUtil.getBoolean(context,"order_play_music", true);
		if (!order_play_music) {
			mPlayer = MediaPlayer.create(context, R.raw.near);
		} else {
			systemDefultRingtoneUri = getSystemDefaultRingtoneUri();
			LogUtil.loge("-systemDefultRingtoneUri-空" + (systemDefultRingtoneUri == null));
			if (systemDefultRingtoneUri == null) {
				mPlayer = MediaPlayer.create(context, R.raw.near);
			} else {
				mPlayer = MediaPlayer.create(context, systemDefultRingtoneUri);
			}
		}
		LogUtil.loge("-mPlayer-空" + (mPlayer == null));
		// MediaPlayer.create returns null when the source cannot be prepared, so the bundled sound
		// is the last fallback for both branches.
		if (mPlayer == null) {
			mPlayer = MediaPlayer.create(context, R.raw.near);
		}

		mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public static MediaUtils getInstance() {
		if (instance == null) {
			// The second null check under the class lock lets concurrent first calls build only
			// one instance.
			synchronized (MediaUtils.class) {
				if (instance == null) {
					instance = new MediaUtils();
				}
			}
		}
		return instance;
	}

	public static void onDestroy() {
		if (instance != null) {
			instance.onDestroyInner();
		}
		instance = null;
	}

	private void onDestroyInner() {
		LogUtil.loge(TAG, "销毁抢单音乐");
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
		}

		if (vibrator != null) {
			vibrator.cancel();
		}
		mPlayer = null;
		vibrator = null;

	}

	/**
	 * 播放声音和震动
	 */
	public void play() {
		LogUtil.loge(TAG, "播放抢单音乐");
		if (mPlayer != null) {
			mPlayer.start();
			// Looping is set right after start, so the sound repeats until stop or onDestroy.
			mPlayer.setLooping(true);
		}

		// 第二个变量控制震动频率 如果是0就是重复震动直到取消
		// 第一个变量是震动节奏 第一个值是等待时间 第二个值是震动时间 第三个值是等待时间 第四个就是震动时间 依次类推下去
		vibrator.vibrate(new long[] { 300, 500 }, 0);

	}

	/**
	 * 停止播放声音和震动
	 */
	public void stop() {
		LogUtil.loge(TAG, "停止抢单音乐");
		mPlayer.stop();
		vibrator.cancel();
	}

	/**
	 * 获取系统默认铃声的Uri
	 * 
	 * @return
	 */
	private Uri getSystemDefaultRingtoneUri() {
		try {
			// Any exception from the lookup becomes null, so the constructor falls back to the
			// bundled sound.
			return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.loge("创建系统铃声失败");
			return null;
		}
	}

}

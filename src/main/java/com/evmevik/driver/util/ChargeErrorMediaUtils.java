/*
 * Lazily created singleton whose play speaks a fixed charge-start-failure message through
 * SpeechUtils; onDestroy drops the instance so the next getInstance creates a new one.
 */
package com.evmevik.driver.util;

import android.content.Context;

/**
 * 开始计费失败提示。没有对应的音频资源，用TTS播报。
 */
public final class ChargeErrorMediaUtils {
	private static ChargeErrorMediaUtils mediaUtils = null;

	public static ChargeErrorMediaUtils getInstance(Context context) {
		if (mediaUtils == null) {
			mediaUtils = new ChargeErrorMediaUtils();
		}
		return mediaUtils;
	}

	/**
	 * 内存释放
	 */
	public static void onDestroy() {
		mediaUtils = null;
	}

	public void play() {
		SpeechUtils.getInstance().speakText("开始计费失败，请重试");
	}
}

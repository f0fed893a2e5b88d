/*
 * Lazily created singleton whose play speaks a fixed start-of-waiting-timer message through
 * SpeechUtils instead of playing an audio file.
 */
package com.evmevik.driver.util;

import android.content.Context;

/**
 * 等候计时提示。没有对应的音频资源，用TTS播报。
 */
public final class WaitMediaUtils {
	private static WaitMediaUtils mediaUtils = null;

	public static WaitMediaUtils getInstance(Context context) {
		if (mediaUtils == null) {
			mediaUtils = new WaitMediaUtils();
		}
		return mediaUtils;
	}

	public void play() {
		SpeechUtils.getInstance().speakText("开始等候计时");
	}
}

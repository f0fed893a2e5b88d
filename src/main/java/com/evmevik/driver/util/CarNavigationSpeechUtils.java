/*
 * Wraps one TextToSpeech engine for navigation announcements and tracks in a shared flag whether
 * it is speaking. getInstance builds it lazily from the application context. speakText replaces
 * any queued speech, and the progress listener sets the flag to 1 on start and back to 0 on done
 * or error. setSpeak lets callers mark the engine busy before it reports the start.
 */
package com.evmevik.driver.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.evmevik.driver.z_new_entry.DriverApplication;

import java.util.HashMap;
import java.util.Locale;

/**
 * 导航语音播报（百度导航的外部TTS）
 */
public class CarNavigationSpeechUtils {
	private static CarNavigationSpeechUtils singleton = null;
	private TextToSpeech textToSpeech;
	/** 播报状态：1 正在播报，0 空闲 */
	private volatile int speak = 0;

	private CarNavigationSpeechUtils(Context context) {
		textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				if (status == TextToSpeech.SUCCESS) {
					// The Chinese locale is applied only after the engine reports a successful
					// init; on failure the engine's default language stays.
					textToSpeech.setLanguage(Locale.CHINA);
				}
			}
		});
		textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
			@Override
			public void onStart(String utteranceId) {
				speak = 1;
			}

			@Override
			public void onDone(String utteranceId) {
				speak = 0;
			}

			@Override
			public void onError(String utteranceId) {
				speak = 0;
			}
		});
	}

	/**
	 * The synchronized block runs only while no instance exists, so later calls return without
	 * locking.
	 */
	public static CarNavigationSpeechUtils getInstance() {
		if (singleton == null) {
			synchronized (CarNavigationSpeechUtils.class) {
				if (singleton == null) {
					singleton = new CarNavigationSpeechUtils(DriverApplication.getApplication());
				}
			}
		}
		return singleton;
	}

	public void speakText(String text) {
		HashMap<String, String> params = new HashMap<String, String>(1);
		// 有utteranceId才会回调播报进度
		params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "navi");
		// QUEUE_FLUSH drops whatever is still playing or queued, so a new prompt cuts off the
		// previous one.
		textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params);
	}

	/** 文本已交给引擎，标记为正在播报，播完由监听改回空闲 */
	public void setSpeak() {
		speak = 1;
	}

	public int getSpeak() {
		return speak;
	}
}

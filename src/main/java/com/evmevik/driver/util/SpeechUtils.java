/*
 * Speaks text aloud through one Android TextToSpeech engine created in the constructor; its
 * asynchronous init callback sets the Chinese locale, pitch and a 1.2 speech rate, and records
 * whether a default engine exists. getInstance builds the singleton from the application context
 * with double-checked locking, speakText obeys the stored audiotips switch, and onDestroy shuts
 * the engine down and drops the singleton.
 */
package com.evmevik.driver.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.evmevik.driver.z_new_entry.CrashReport;
import com.evmevik.driver.z_new_entry.DriverApplication;

import java.util.HashMap;
import java.util.Locale;

/**
 * 语音播报TTS封装工具类
 */
public class SpeechUtils {
	private static final String TAG = "SpeechUtils";
	private static SpeechUtils singleton = null;
	private static TextToSpeech textToSpeech;
	private Context context;
	/** 展示语音引擎可用状态*/
	private boolean available=false;

	public SpeechUtils(final Context context) {
		this.context = context;
		textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				// available stays false until this callback runs, so isAvailable can report false
				// right after construction.
				if (status == TextToSpeech.SUCCESS) {
					textToSpeech.setLanguage(Locale.CHINA);
					textToSpeech.setPitch(1f);
					textToSpeech.setSpeechRate(1.2f);
					String engine=textToSpeech.getDefaultEngine();
					if(engine==null){
						LogUtil.loge(TAG,"缺少可用语音引擎");
						available=false;
					}else {
						LogUtil.loge(TAG,"默认语音引擎:"+engine);
						available=true;
					}
				} else {
					available=false;
				}
			}
		});
	}

	public static SpeechUtils getInstance() {
		if (singleton == null) {
			synchronized (SpeechUtils.class) {
				if (singleton == null) {
					singleton = new SpeechUtils(DriverApplication.getApplication());
				}
			}
		}
		return singleton;
	}

	public boolean isAvailable(){
		return this.available;
	}
	
	/**
	 * 播报
	 * @param text 播报内容
	 */
	public void speakText(String text) {
		// A missing setting counts as on; only a stored false silences announcements.
		boolean isPlay= SharedPreferencesUtil.getBoolean(context,"audiotips",true);
		if(!isPlay) return;//开关控制播放声音
		if(textToSpeech!=null) {
			try {
				HashMap<String, String> mHashMap=new HashMap<String, String>(1);
				mHashMap.put("volume","1");
				// QUEUE_FLUSH drops any utterance still playing or queued, so only the latest text
				// is heard.
				textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, mHashMap);
			}catch (Throwable e){
				CrashReport.reportException(new RuntimeException("播放TTS语音失败",e));
			}
		}
	}

	/**
	 * 内存释放
	 */
	public static void onDestroy() {
		if(singleton!=null) singleton=null;
		if(textToSpeech!=null){
			try {
				textToSpeech.stop();
				textToSpeech.shutdown();
			} catch (Throwable e){}
			textToSpeech = null;
		}
	}
}

/*
 * Wraps a static MediaPlayer for the roborder clip; getInstance lazily builds it, play starts it,
 * and onDestroy stops, releases and clears it together with the instance and context.
 */
package com.evmevik.driver.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.evmevik.driver.activity.R;

public class RobMediaUtils {
	
	private static MediaPlayer _mPlayer = null;
	private  static  RobMediaUtils mediaUtils = null;
	protected static Context mContext;
	
	public static RobMediaUtils getInstance(Context context){
		mContext=context;
		if(mediaUtils==null){
			mediaUtils=new RobMediaUtils();
		}
		if(_mPlayer==null){
			_mPlayer=MediaPlayer.create(mContext, R.raw.roborder);
			_mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		}
		return  mediaUtils;
	}
	
	public static void onDestroy(){
		if (_mPlayer != null) {
			_mPlayer.stop();
			_mPlayer.release();
			_mPlayer = null;
			mediaUtils = null;
			mContext = null;
		}
	}
	/**
	 * Requires getInstance to have run since the last onDestroy, because _mPlayer is null
	 * otherwise.
	 */
	public void play(){
		_mPlayer.start();
	}
}

/*
 * Counts a number of seconds down to zero: a daemon Timer posts message 1 every mlTimerUnit
 * milliseconds to a Handler, which decrements mlCount, notifies the stopListener and writes the
 * remaining time into an optional TextView. Set the start value with setMlcount before startTime;
 * stopTime cancels and discards the Timer and task, so a later startTime schedules new ones.
 */
package com.evmevik.driver.util;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public final class SubtractTimerUtil {

	private int mlCount = 0;
	/**计时间隔（毫秒）*/
	private long mlTimerUnit = 1000L;
	
	//时间单位
	private int min = 0;
	private int sec ;
	private boolean showSec;
	private boolean showButton;
	
	private boolean startTime;
	
	public long getMlTimerUnit() {
		return mlTimerUnit;
	}

	public void setMlTimerUnit(long mlTimerUnit) {
		this.mlTimerUnit = mlTimerUnit;
	}

	public void setShowSec(boolean showSec) {
		this.showSec = showSec;
	}
	
	public boolean isShowButton() {
		return showButton;
	}

	public void setShowButton(boolean showButton) {
		this.showButton = showButton;
	}

	public boolean isStartTime() {
		return startTime;
	}

	public int getMlCount() {
		return mlCount;
	}

	public int getMin() {
		return mlCount/60;
	}
	
	public void setMlcount(int mlcount) {
		this.mlCount = mlcount;
	}
	/**
	 * 计时回调监听
	 */
	private stopListener listener;
	
	public void setListener(stopListener listener) {
		this.listener = listener;
	}

	public void retTime(){
		min = mlCount / 60;
	}

	/**
	 * sec comes from the last tick, so before any tick the seconds part shows 00 whatever mlCount
	 * holds.
	 */
	public void setShowTime(TextView txt_time){
		txt_time.setText(String.format("%02d:%02d:%02d",
				mlCount / 60 / 60, mlCount / 60 % 60, sec));
	}

	private TextView timeTextView;
	
	/*** 开始计时并在TextView中显示剩余时间   ***/
	public void startTime(TextView timeTextView){
		this.startTime=true;
		this.timeTextView=timeTextView;
		keepTime();
	}

	public void startTime(){
		this.startTime=true;
		keepTime();
	}

	/*** 定时向handler发送计时消息 ***/
	private TimerTask task;
	private Timer timer = null;
	
	/**
	 * Does nothing while a timer exists, so repeated startTime calls don't double the tick rate.
	 */
	private void keepTime(){
		if (timer == null) {
			if (task == null) {
				task = new TimerTask() {
					public void run() {
						if (msg == null) {
							msg = new Message();
						} else {
							msg = Message.obtain();
						}
						msg.what = 1;
						handler.sendMessage(msg);
					}
				};
				timer = new Timer(true);
			}
			// The first tick arrives one unit after starting, e.g. 1000 ms, and then every unit.
			timer.schedule(task, mlTimerUnit, mlTimerUnit);		
		}
	}

	public void stopTime() {
		startTime=false;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task= null;
		}
	}
	
	public void onDestory(){
		if(task!=null){
			task.cancel();
		}
		if(timer!=null){
			timer.cancel();
		}
	}

	/**
	 * 事件回调监听接口
	 * @see stopListener
	 */
	public interface stopListener{
		/**
		 * 时间暂停回调监听
		 */
		public void stop();
		public void onComplete();
	}
	
	private Message msg = null;
	private  final Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// 计时
				mlCount--;
				// Clamped at zero; stop then fires on every later tick, since the timer keeps
				// running until stopTime.
				if (mlCount <= 0) {
					mlCount = 0;
					if (listener != null)
						listener.stop();
				}
				// onComplete fires on every tick, not only at the end.
				if (listener != null)
					listener.onComplete();
				// Example: mlCount 3725 gives 01:02:05; with showSec only the seconds, 05, are
				// shown.
				int hour = mlCount / 60 / 60;
				min = mlCount / 60 % 60;
				sec = mlCount % 60;
				try {
					if (!showSec) {
						if (timeTextView != null)
							timeTextView.setText(String.format("%02d:%02d:%02d",
									hour, min, sec));
					} else {
						if (timeTextView != null)
							timeTextView.setText(String.format("%02d", sec));
					}
				}catch (Exception e){e.printStackTrace();}
			}
			super.handleMessage(msg);
		}
	};
}

/*
 * Counts waiting seconds for an order and shows them as HH:MM:SS. A daemon java.util.Timer fires
 * once a second and posts a message to a Handler on the looper of the thread that built the
 * object. The handler increments mlCount, refreshes the attached TextView and, when a context is
 * set, stores the count under NewoDrderwaitTime. startTime arms the timer, and stopTime cancels
 * and discards it so that a later start schedules anew. setTime or setMlcount seed the count.
 */
package com.evmevik.driver.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.widget.TextView;

import com.callerex.oklib.util.SPUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 等待时间计时器
 */
public class MyTimerUtil {

	// 已计时的秒数，计时单位为1秒
	private int mlCount = 0;
	/**
	 * Serves as both the first delay and the period in milliseconds, so the first tick comes one
	 * second after start.
	 */
	private long mlTimerUnit = 1000;
	// 分钟
	private int min = 0;
	private int sec; // 秒
	//缓存时间
	private int cacheUnit=10;
	private boolean showButton;
	public boolean isShowButton() {
		return showButton;
	}

	public void setShowButton(boolean showButton) {
		this.showButton = showButton;
	}

	public void setTime(int hour) {
		// Converts whole hours to seconds: setTime(2) sets 7200.
		this.mlCount = hour*3600;
	}

	private boolean startTime; // 是否开启计时器

	public boolean isStartTime() {
		return this.startTime;
	}

	public int getMlCount() {
		return this.mlCount;
	}

	public int getMin() {
		// Gives total minutes, not minute-of-hour: 3725 seconds gives 62.
		return this.mlCount/60;
	}
	public void setMlcount(int count){
		this.mlCount = count;
	}
	public void retTime(){
		min = mlCount/60;
	}
	public void setShowTime(TextView tv) {
		if (tv == null) {
			return;
		}
		LogUtil.loge("mlCount"+this.mlCount);
		// 3725 seconds shows as 01:02:05, and hours grow past 24 without wrapping.
		tv.setText(String.format("%02d:%02d:%02d", this.mlCount / 60 / 60,this.mlCount / 60 % 60, this.mlCount%60));
	}

	private Context context = null;
	private Message msg = null;
	/**
	 * The no-arg Handler binds to the creating thread's Looper, so counting and view updates run
	 * there, not on the timer thread.
	 */
	private final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {

				mlCount++;

				int hour = mlCount / 60 / 60;
				sec = mlCount % 60;
				min = mlCount / 60 % 60;
				try {
					// The count is saved only while a view is attached, so startTime() without a
					// TextView counts but stores nothing.
					if (timeTextView != null) {
						timeTextView.setText(String.format("%02d:%02d:%02d",hour, min, sec));
						if (context != null){
							SPUtils.put(context, "NewoDrderwaitTime", mlCount);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			super.handleMessage(msg);
		}

	};

	private Timer timer = null;
	private TimerTask task;
	private TextView timeTextView = null;
	public void startTime(TextView timeTextView) {
		startTime = true;
		this.timeTextView = timeTextView;
		keepTime();
	}

	public void startTime() {
		startTime = true;
		keepTime();
	}
	

	/**
	 * 计时器开始
	 */
	private void keepTime() {
		// Scheduling happens only when no timer exists, so repeated start calls do not add a
		// second schedule.
		if (timer == null) {

			if (task == null) {
				task = new TimerTask() {
					@Override
					public void run() {
						// The first tick allocates a Message, and later ticks take one from the
						// pool.
						if (msg == null) {
							msg = new Message();
						} else {
							msg = Message.obtain();
						}
						msg.what = 1;
						handler.sendMessage(msg);
					}
				};
				// A daemon thread, so the timer alone does not keep the process alive.
				timer = new Timer(true);
			}
			timer.schedule(task, (long) mlTimerUnit, (long) mlTimerUnit);
			
		}
	}

	/**
	 * 计时器结束
	 */
	public void stopTime() {
		
		startTime = false;
		if (timer != null) {
			timer.cancel();
			// Both references are cleared because a cancelled Timer or TimerTask cannot be
			// scheduled again, and keepTime then builds new ones.
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
	}
	
	public void onDestory(){
		if (task != null) {
			task.cancel();
		}
		if (timer != null) {
			timer.cancel();
		}
		
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setCacheUnit(int cacheUnit) {
		this.cacheUnit = cacheUnit;
	}

	// 判断当前时间是否在给定的时间范围内
	public static boolean isCurrentInTimeScope(int beginHour, int beginMin,
			int endHour, int endMin) {
		boolean result = false;
		final long aDayInMillis = 1000 * 60 * 60 * 24;
		final long currentTimeMillis = System.currentTimeMillis();

		Time now = new Time();
		now.set(currentTimeMillis);

		Time startTime = new Time();
		// Start and end copy today's date and the current seconds, then take the given hour and
		// minute.
		startTime.set(currentTimeMillis);
		startTime.hour = beginHour;
		startTime.minute = beginMin;

		Time endTime = new Time();
		endTime.set(currentTimeMillis);
		endTime.hour = endHour;
		endTime.minute = endMin;

		// Equal begin and end also take this cross-midnight branch.
		if (!startTime.before(endTime)) {
			// 跨天的特殊情况(比如22:00-8:00)
			startTime.set(startTime.toMillis(true) - aDayInMillis);
			// For 22:00-08:00 at 07:00, yesterday 22:00 <= now <= today 08:00, so the result is
			// true.
			result = !now.before(startTime) && !now.after(endTime); // startTime <=
														// now <= endTime
			Time startTimeInThisDay = new Time();
			startTimeInThisDay.set(startTime.toMillis(true) + aDayInMillis);
			// For 22:00-08:00 at 23:30, now is at or after today's 22:00, so the result is true;
			// at 12:00 neither check holds.
			if (!now.before(startTimeInThisDay)) {
				result = true;
			}
		} else {
			// 普通情况(比如 8:00 - 14:00)
			result = !now.before(startTime) && !now.after(endTime); // startTime <=
													// now <= endTime
		}
		return result;
	}
}

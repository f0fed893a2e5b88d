/*
 * Animates ripple circles from the view's centre. While running, the creator runnable records a
 * start time every speed ms and reposts itself. onDraw turns each start time's age into a radius
 * and alpha, drops ages past duration, and keeps invalidating while any ripple remains. start
 * begins the loop, and stop cancels the repost and clears the list.
 */
package com.evmevik.driver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 辐射波纹：每隔speed毫秒从中心产生一个圆，duration毫秒内扩散到控件边缘并淡出
 */
public class WaveView extends View {
	private long duration = 2000;
	private int speed = 500;
	private int color;
	private Interpolator interpolator = new LinearInterpolator();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** 各波纹的产生时间 */
	private final List<Long> waves = new ArrayList<Long>();
	private boolean running;

	private final Runnable creator = new Runnable() {
		@Override
		public void run() {
			// The running check ends the loop if stop ran while this runnable was already posted,
			// on top of removeCallbacks.
			if (running) {
				waves.add(SystemClock.uptimeMillis());
				invalidate();
				postDelayed(this, speed);
			}
		}
	};

	public WaveView(Context context) {
		super(context);
	}

	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public Paint.Style getStyle() {
		return paint.getStyle();
	}

	public void setStyle(Paint.Style style) {
		paint.setStyle(style);
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public Interpolator getInterpolator() {
		return interpolator;
	}

	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	public void start() {
		// The guard keeps a second start from launching a second creator loop that would double
		// the ripple rate.
		if (!running) {
			running = true;
			creator.run();
		}
	}

	public void stop() {
		running = false;
		removeCallbacks(creator);
		waves.clear();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		long now = SystemClock.uptimeMillis();
		float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
		Iterator<Long> it = waves.iterator();
		while (it.hasNext()) {
			long elapsed = now - it.next();
			if (elapsed >= duration) {
				it.remove();
				continue;
			}
			// elapsed/duration gives 0 to 1. With duration 2000 and elapsed 500 the linear
			// fraction is 0.25, so the radius is a quarter of maxRadius and the alpha is 191.
			float fraction = interpolator.getInterpolation((float) elapsed / duration);
			// The colour is set before the alpha on every circle because setColor also replaces
			// the alpha.
			paint.setColor(color);
			paint.setAlpha((int) (255 * (1 - fraction)));
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
		}
		// Requests the next frame while any ripple is alive; with an empty list the view stops
		// redrawing.
		if (!waves.isEmpty()) invalidate();
	}
}

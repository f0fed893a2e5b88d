/*
 * Implements a stopwatch that adds up real elapsed milliseconds and, while running, posts the same
 * timerBean on the default EventBus about once a second. It also has static converters between
 * seconds and "HH:MM:SS". The outer start, pause and stop check isRunning so the inner MyRunnable
 * is scheduled at most once, and stop also zeroes the total.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order.util;

import android.os.Handler;

import org.greenrobot.eventbus.EventBus;

public class TimeUtil {

    private final int               ONE_SECOND_IN_MILLI = 1000;
    private       MyRunnable        runnable            = new MyRunnable();
    private       TimerBean         timerBean           = new TimerBean();
    private       boolean           isRunning           = false;

    public static class TimerBean {
        
        
    }

    /**
     * Hours are not wrapped, so 90061 seconds gives "25:01:01".
     */
    public static String count2Time(int ml_count) {

        int minute = ml_count / 60;
        int hour = minute / 60;
        int second = ml_count % 60;
        minute = minute % 60;

        return String.format("%s:%s:%s", (hour > 9) ? String.valueOf(hour) : "0" + hour, (minute > 9) ? String.valueOf(minute) : "0" + minute, (second > 9) ? String.valueOf(second) : "0" + second);
    }


    /**
     * Reads "HH:MM:SS" with an optional "." suffix, so "01:02:05.300" gives 3725; a non-numeric
     * field throws NumberFormatException.
     */
    public static int time2Count(String time) {

        String[] split = time.split("\\.");
        String[] split2 = split[0].split(":");

        int hour = Integer.parseInt(split2[0]);
        int minute = Integer.parseInt(split2[1]);
        int second = Integer.parseInt(split2[2]);

        int secondTotal = hour * 60 * 60 + minute * 60 + second;

        return secondTotal;

    }

    public void start() {
        if ( !isRunning ) {
            runnable.start();
            isRunning = true;
        }
    }

    public void pause() {
        if ( isRunning ) {
            runnable.stop();
            isRunning = false;
        }
    }

    public void stop() {
        if ( isRunning ) {
            runnable.stop();
            isRunning = false;
        }
        runnable.reset();
    }

    public void setLastCount(int totalElapsedSeconds){
        runnable.setElapsedSeconds(totalElapsedSeconds);
    }

    public int getMlCount() {
        return runnable.getElapsedSeconds();
    }

    public String getMlCountDisplayString() {
        return count2Time(runnable.getElapsedSeconds());
    }

    public class MyRunnable implements Runnable {

        /**
         * The handler is created when TimeUtil is built, so ticks run on the Looper of the thread
         * that constructs TimeUtil.
         */
        private Handler handler = new Handler();

        private long prevTimestamp = 0;
        private long elapsedMilli  = 0;

        @Override
        public void run() {
            updateTime();
            EventBus.getDefault().post(timerBean);
            handler.postDelayed(this, ONE_SECOND_IN_MILLI);
        }

        /**
         * Adds the real time since the previous tick, so a tick that fires 1200 ms late counts as
         * 1200 ms rather than 1000 ms, and scheduling drift does not build up.
         */
        private void updateTime() {
            long currentTimestamp = System.currentTimeMillis();
            long diff = currentTimestamp - prevTimestamp;
            elapsedMilli += diff;
            prevTimestamp = currentTimestamp;
        }

        /**
         * Gives the total as of the last tick or stop, truncated to whole seconds, not the time at
         * the moment of the call.
         */
        public int getElapsedSeconds() {
            return (int) (elapsedMilli / ONE_SECOND_IN_MILLI);
        }

        public void setElapsedSeconds(int totalElapsedSeconds){
            elapsedMilli = totalElapsedSeconds * ONE_SECOND_IN_MILLI;
            // Resetting the reference point keeps time from before this call out of the next tick.
            prevTimestamp = System.currentTimeMillis();
        }

        public void start() {
            prevTimestamp = System.currentTimeMillis();
            handler.postDelayed(this, ONE_SECOND_IN_MILLI);
        }

        public void stop() {
            handler.removeCallbacks(this);
            // Records the partial second since the last tick before the watch pauses.
            updateTime();
        }

        public void reset() {
            elapsedMilli = 0;
        }
    }
}

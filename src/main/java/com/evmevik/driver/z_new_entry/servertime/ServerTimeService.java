/*
 * Keeps an estimate of server time by pairing a server timestamp with the monotonic
 * elapsed-realtime clock, so reads advance with elapsed time and ignore wall-clock changes. Until
 * a sync succeeds the estimate is the local wall clock taken at construction. syncServerTime sends
 * the current elapsed time, expects it back as local_time alongside server_time, adds the round
 * trip to the server value and swaps in a new cache. Readers copy the volatile reference once, so
 * each read uses one consistent pair.
 */
package com.evmevik.driver.z_new_entry.servertime;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.z_new_entry.lambda.BiConsumer;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 服务器时间同步服务.
 *
 */
public class ServerTimeService {

    private final String TAG = getClass().getSimpleName();

    /**
     * Replaced whole and never mutated, so a reader sees either the old pair or the new one, never
     * a mix.
     */
    private volatile ServerTimeCache cache;

    /**
     * 单例
     */
    public static final ServerTimeService instance = new ServerTimeService();

    private ServerTimeService() {
        cache = new ServerTimeCache(getLocalTimeMilli(), SystemClock.elapsedRealtime());
    }

    private static long getLocalTimeMilli() {
        return Calendar.getInstance(TimeZone.getDefault()).getTimeInMillis();
    }

    /**
     * 同步服务器时间，不用关心结果
     */
    public void syncServerTime() {
        syncServerTime(null);
    }

    /**
     * 同步服务器时间并捕获结果
     *
     * @param callback 任务结果的回调，参数1：是否成功；参数2：提示信息。参数可为空。
     */
    public void syncServerTime(final BiConsumer<Boolean, String> callback) {
        JSONObject params = new JSONObject();
        params.put("local_time", SystemClock.elapsedRealtime());

        HttpUtil.getInstance().postJsonRequest(UrlConfig.GET_SERVER_TIME, params, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {
                // do nothing.
            }

            @Override
            public void onSuccess(String result) {
                JSONObject resultJson = JSON.parseObject(result);

                // getLongValue yields 0 for a missing key, so a response lacking these fields
                // still replaces the cache.
                long serverTime = resultJson.getLongValue("server_time");
                long returnLocalTime = resultJson.getLongValue("local_time");

                long now = SystemClock.elapsedRealtime();

                // Full round-trip time, added to the server time as-is; sent at 10000, received at
                // 10300 with server_time 5000000 gives a cache of 5000300 at elapsed 10300.
                long latency = now - returnLocalTime;

                cache = new ServerTimeCache(serverTime + latency, now);
                if (callback != null) {
                    callback.accept(true, "成功同步服务器时间");
                }
            }

            @Override
            public void onError(String errorno, String errormsg, Exception e) {
                // On failure the previous cache stays in use.
                LogUtil.loge(TAG, "Failed to get server time.", e);
                if (callback != null) {
                    callback.accept(false, "服务器时间同步失败，可能会影响定位");
                }
            }
        });
    }

    /**
     * @return 服务器毫秒时间
     */
    public long getServerTimeMilli() {
        ServerTimeCache curCache = cache;
        return curCache.getServerTimeMilli();
    }

    /**
     * @return 服务器时间的秒表示
     */
    public int getServerTimeSeconds() {
        ServerTimeCache curCache = cache;
        return curCache.getServerTimeSeconds();
    }

    /**
     * 服务器时间缓存类，本地时间与服务器时间的关联，务求精确。
     */
    private static class ServerTimeCache {

        /** 服务器时间（毫秒） */
        private long serverTime;

        /** 本地对应时间（毫秒） */
        private long localElapsedRealTime;

        public ServerTimeCache(long serverTimeMilli, long localElapsedRealTime) {
            this.serverTime = serverTimeMilli;
            this.localElapsedRealTime = localElapsedRealTime;
        }

        /**
         * 获取服务器时间
         *
         * @return 服务器时间（毫秒）
         */
        public long getServerTimeMilli() {
            // Cached server 5000300 at elapsed 10300, read at elapsed 12300, gives 5002300.
            return serverTime + (SystemClock.elapsedRealtime() - localElapsedRealTime);
        }

        public int getServerTimeSeconds() {
            // Integer division truncates; 5002300 ms becomes 5002 seconds.
            return (int) (getServerTimeMilli() / 1000);
        }

    }


}

/*
 * Sends OkHttp requests built by HttpUtilHelper and hands every listener call to the Android main
 * thread through a shared Handler. Each public request method posts the listener's onBefore,
 * builds a callback and enqueues the call. On OkHttp's thread, the callback sorts the outcome into
 * network failure, empty body, non-2xx status or unparsable JSON, and posts the matching StateCode
 * error. JSON callbacks deliver the whole parsed object. API callbacks unwrap the status/msg/data
 * envelope, and for the token-error status post a TokenErrorEvent on EventBus instead of calling
 * the listener.
 */
package com.util.lib.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.driver.z_new_entry.httpdns.MyDnsService;
import com.callerex.oklib.http.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class HttpUtil {
	/**
	 * Created eagerly when the class loads, so every caller shares one client, connection pool and
	 * Handler.
	 */
	private static final HttpUtil instance = new HttpUtil();

	private static final String TAG = "DriverHttp";
	public static final String RESPONSE_KEY_STATUS = "status";
	public static final String RESPONSE_KEY_MSG = "msg";
	public static final String RESPONSE_KEY_DATA = "data";

	private OkHttpClient client;
	private Handler handler;

    /**
     * Read by buildApiCallback when a request is issued, so setVersion affects only requests
     * started afterwards.
     */
    private long version;

    private HttpUtil() {
        // Host lookups go through MyDnsService.INSTANCE instead of the system resolver; reads may
        // wait up to 60 seconds.
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .dns(MyDnsService.INSTANCE)
                .build();
        // Bound to the main looper, so listener methods run on the UI thread whichever thread
        // started the request.
        handler = new Handler(Looper.getMainLooper());
    }

    public static HttpUtil getInstance() {
        return instance;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public Object readResolve() {
        return getInstance();
    }

	/**
	 * Treats any body that parses as JSON as success, without looking at its status field.
	 */
	private Callback buildJsonCallback(final OnJsonListener onHttpListener) {
		return new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				// Runs on an OkHttp worker thread, so the listener call is posted to the main
				// thread rather than made here.
				Log.e(TAG, "Network failed url: " + call.request().url().toString(), e);
				handler.post(new Runnable() {
					@Override
					public void run() {
						onHttpListener.onError(StateCode.NET_ERROR.getStateCodeStr(),
								StateCode.NET_ERROR.getMsg(), e);
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String url = call.request().url().toString();
				if (response.isSuccessful()) {
					ResponseBody body = response.body();
					if (body == null){
						Log.e(TAG, "Empty body of url: " + url);
						handler.post(new Runnable() {
							@Override
							public void run() {
								onHttpListener.onError(StateCode.EMPTY_BODY.getStateCodeStr(),
										StateCode.EMPTY_BODY.getMsg(), null);
							}
						});
						return;
					}
					// body.string() reads and closes the whole body.
					String result = body.string();
					if (TextUtils.isEmpty(result)) {
						Log.e(TAG, "Empty body of url: " + url);
						handler.post(new Runnable() {
							@Override
							public void run() {
								onHttpListener.onError(StateCode.EMPTY_BODY.getStateCodeStr(),
										StateCode.EMPTY_BODY.getMsg(), null);
							}
						});
						return;
					}
					JSONObject json;
					try {
						// Text that is not a JSON object fails here and is reported as
						// BAD_RESPONSE together with the exception.
						json = JSONObject.parseObject(result);
					} catch (final Exception e) {
						Log.e(TAG, "Failed to parse response body.", e);
						handler.post(new Runnable() {
							@Override
							public void run() {
								onHttpListener.onError(StateCode.BAD_RESPONSE.getStateCodeStr(),
										StateCode.BAD_RESPONSE.getMsg(), e);
							}
						});
						return;
					}
					handler.post(() -> onHttpListener.onSuccess(json));
				} else {
					// For example, a 404 reaches the listener as code "-20002" with message
					// "HTTP状态码:404".
					final String code = String.valueOf(response.code());
					Log.e(TAG, "Http failed code: " + code + " of url: " + url);
					handler.post(new Runnable() {
						@Override
						public void run() {
							onHttpListener.onError(StateCode.HTTP_ERROR_CODE.getStateCodeStr(),
									"HTTP状态码:" + code, null);
						}
					});
				}
			}
		};
	}

    private Callback buildApiCallback(final OnHttpListener onHttpListener) {
        // Copied now, not read inside onResponse, so the event reports the version that was
        // current when the request was issued, even if setVersion runs while the call is in
        // flight.
        long version = this.version;
        return  new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "Network failed url: " + call.request().url().toString(), e);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onHttpListener.onError(StateCode.NET_ERROR.getStateCodeStr(),
                                StateCode.NET_ERROR.getMsg(), e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String url = call.request().url().toString();
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body == null) {
                        Log.e(TAG, "Empty body of url: " + url);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                onHttpListener.onError(StateCode.EMPTY_BODY.getStateCodeStr(),
                                        StateCode.EMPTY_BODY.getMsg(), null);
                            }
                        });
                        return;
                    }
                    String result;
                    try {
                        result = body.string();
                    } catch (IOException e) {
                        // Reuses onFailure so that a broken read is reported as NET_ERROR, the
                        // same as a failed connection.
                        onFailure(call, e);
                        return;
                    }
                    if (TextUtils.isEmpty(result)) {
                        Log.e(TAG, "Empty body of url: " + url);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                onHttpListener.onError(StateCode.EMPTY_BODY.getStateCodeStr(),
                                        StateCode.EMPTY_BODY.getMsg(), null);
                            }
                        });
                        return;
                    }
                    JSONObject json;
                    try {
                        json = JSONObject.parseObject(result);
                    } catch (final Exception e) {
                        Log.e(TAG, "Failed to parse response body.", e);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                onHttpListener.onError(StateCode.BAD_RESPONSE.getStateCodeStr(),
                                        StateCode.BAD_RESPONSE.getMsg(), e);
                            }
                        });
                        return;
                    }

                    // getIntValue yields 0 when the status is missing. 0 is neither OK (1) nor
                    // TOKEN_ERROR (-999), so the listener gets onError with code "0".
                    final int status = json.getIntValue(RESPONSE_KEY_STATUS);
                    Object data = json.get(RESPONSE_KEY_DATA);
                    // Absent data becomes an empty object, so onSuccess receives "{}" rather than
                    // "null".
                    if (data == null) {
                        data = new JSONObject();
                    }

                    if (StateCode.isSuccess(status)) {
                        // An object or array becomes its JSON text; a plain string value is passed
                        // unchanged.
                        final String dataStr = data.toString();
                        Log.e(TAG, "Success of url: " + url);
                        handler.post(() -> onHttpListener.onSuccess(dataStr));
                    } else if (status == StateCode.TOKEN_ERROR.getStateCode()) {
                        // The listener gets neither onSuccess nor onError here, so the onBefore
                        // call has no matching end call; handling is left to EventBus subscribers.
                        EventBus.getDefault().post(new TokenErrorEvent(version));
                    } else {
                        // May be null when the response has no msg field.
                        final String msg = json.getString(RESPONSE_KEY_MSG);
                        Log.e(TAG, "Business failed msg: " + msg + " of url: " + url);
                        handler.post(() -> onHttpListener.onError(String.valueOf(status), msg, null));
                    }
                } else {
                    final String code = String.valueOf(response.code());
                    Log.e(TAG, "Http failed code: " + code + " of url: " + url);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onHttpListener.onError(StateCode.HTTP_ERROR_CODE.getStateCodeStr(),
                                    "HTTP状态码:" + code, null);
                        }
                    });
                }
            }
        };
    }

    /**
     * onBefore runs first, then exactly one of onSuccess or onError, all on the main thread.
     */
    public interface OnJsonListener {
		void onBefore();

		void onSuccess(JSONObject json);

        void onError(String code, String msg, Exception e);
    }

    /**
     * Same order as OnJsonListener, except that a token-error status calls neither onSuccess nor
     * onError.
     */
    public interface OnHttpListener {
        void onBefore();

        void onSuccess(String data);

		void onError(String code, String msg, Exception e);
    }

    /**
     * Adds no onBefore and no main-thread handoff: the caller's callback runs directly on OkHttp's
     * thread.
     */
    public void enqueueRequest(Request request, Callback callback) {
        Log.e(TAG, "url:" + request.url().toString() + " method:" + request.method());
        client.newCall(request).enqueue(callback);
    }

    public void getJsonRequest(String url, final OnJsonListener onHttpListener) {
        Request request = HttpUtilHelper.buildRequest(url, "GET", null, null);
        Log.e(TAG, "url requst:" + url);
        // Posted before the call is enqueued. The result is posted later to the same main-thread
        // queue, so onBefore always runs before onSuccess or onError.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onHttpListener.onBefore();
            }
        });

        Callback callback = buildJsonCallback(onHttpListener);
        client.newCall(request).enqueue(callback);
    }

    public void getRequest(String url, final OnHttpListener onHttpListener) {
        Request request = HttpUtilHelper.buildRequest(url, "GET", null, null);
        Log.e(TAG, "url requst:" + url);

        // Same ordering guarantee as in getJsonRequest, written as a method reference.
        handler.post(onHttpListener::onBefore);

        Callback callback = buildApiCallback(onHttpListener);
        client.newCall(request).enqueue(callback);
    }

    public void postRequest(String url, HttpParams params, final OnHttpListener onHttpListener) {
        // Only the first value of each HttpParams key goes into the form body; only the keys are
        // logged, not the values.
        Request request = HttpUtilHelper.buildRequest(url, "POST", HttpUtilHelper.buildFormRequestBody(params), null);
        Log.e(TAG, "url requst:" + url);
        Log.e(TAG, "requestParams:" + params.urlParamsMap.keySet());
        handler.post(new Runnable() {
            @Override
            public void run() {
                onHttpListener.onBefore();
            }
        });

        Callback callback = buildApiCallback(onHttpListener);
        client.newCall(request).enqueue(callback);
    }

    public void postRequest(String url, RequestBody body, final OnHttpListener onHttpListener) {
        // buildRequestFile always uses POST, so the body may be multipart or any other type.
        Request request = HttpUtilHelper.buildRequestFile(url, body, null);
        Log.e(TAG, "url requst:" + url);
        handler.post(new Runnable() {
            @Override
            public void run() {
                onHttpListener.onBefore();
            }
        });

        Callback callback = buildApiCallback(onHttpListener);
        client.newCall(request).enqueue(callback);
    }

    public void postRequest(String url, Map<String, String> requestParams, final OnHttpListener onHttpListener) {
        // Map entries become URL-encoded form fields in the map's iteration order.
        Request request = HttpUtilHelper.buildRequest(url, "POST", HttpUtilHelper.buildFormRequestBody(requestParams), null);
        Log.e(TAG, "url requst:" + url);
        Log.e(TAG, "requestParams:" + requestParams.keySet());
        handler.post(new Runnable() {
            @Override
            public void run() {
                onHttpListener.onBefore();
            }
        });

        Callback callback = buildApiCallback(onHttpListener);
        client.newCall(request).enqueue(callback);
    }

    public void postJsonRequest(String url, JSONObject json, final OnHttpListener onHttpListener) {
        // Sends the JSON text as the body; the log shows only the top-level keys.
        Request request = HttpUtilHelper.buildRequest(url, "POST", HttpUtilHelper.buildJsonRequestBody(json), null);
        Log.e(TAG, "url requst:" + url);
        Log.e(TAG, "requestParams:" + json.keySet());
        handler.post(new Runnable() {
            @Override
            public void run() {
                onHttpListener.onBefore();
            }
        });

        Callback callback = buildApiCallback(onHttpListener);
        client.newCall(request).enqueue(callback);
    }
}

/*
 * Builds OkHttp requests that all carry the same headers: app id and key, a seconds timestamp with
 * a signature derived from it, the driver id and token from DriverModel.INSTANCE, the platform
 * "android" and the app version code. Each builder call recomputes the timestamp and signature, so
 * every request carries fresh values; a Request built once and re-sent keeps its old ones. The
 * body helpers turn JSON objects, plain maps and HttpParams into bodies for these builders.
 */
package com.util.lib.http;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.DriverApplication;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.callerex.oklib.http.okgo.model.HttpParams;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUtilHelper {
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String HEADER_APP_ID = "appid";
    private static final String HEADER_APP_KEY = "appkey";
    private static final String HEADER_TIMESTAMP = "timestamp";
    private static final String HEADER_SIGN_STR = "signstr";
    private static final String HEADER_DRIVER_ID = "driverid";
    private static final String HEADER_TOKEN = "token";
    private static final String FROM = "from";
    private static final String VERSION = "version";
    /**
     * JSON
     */
    private final static MediaType MEDIA_TYPE_APPLICATION_JSON
            = MediaType.parse("application/json;charset=utf-8");

    /**
     * OkHttp's method() rejects a GET with a body and a POST without one, so callers pair "GET"
     * with null and "POST" with a body. OkHttp also rejects null header values, so the driver id
     * and token must be set before any request. FORCE_NETWORK skips the response cache.
     */
    public static Request buildRequest(String url, String method, RequestBody body, String tag) {
        int timeStamp = getTimeStamp();
        String signstr = getSignStr(timeStamp);
        return new Request.Builder()
                .addHeader(HEADER_APP_ID, APP_ID)
                .addHeader(HEADER_APP_KEY, APP_KEY)
                .addHeader(HEADER_TIMESTAMP, String.valueOf(timeStamp))
                .addHeader(HEADER_SIGN_STR, signstr)
                .addHeader(HEADER_DRIVER_ID, DriverModel.INSTANCE.getDriverId())
                .addHeader(HEADER_TOKEN, DriverModel.INSTANCE.getToken())
                .addHeader(FROM, "android")
                .addHeader(VERSION, String.valueOf(PhoneUtil.getAppPackageInfo(DriverApplication.getApplication()).versionCode))
                .method(method, body)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .tag(tag)
                .url(url)
                .build();
    }

    /**
     * Same headers and rules as the String overload; it takes a URL that is already parsed.
     */
    public static Request buildRequest(HttpUrl url, String method, RequestBody body, String tag) {
        int timeStamp = getTimeStamp();
        String signstr = getSignStr(timeStamp);
        return new Request.Builder()
                .addHeader(HEADER_APP_ID, APP_ID)
                .addHeader(HEADER_APP_KEY, APP_KEY)
                .addHeader(HEADER_TIMESTAMP, String.valueOf(timeStamp))
                .addHeader(HEADER_SIGN_STR, signstr)
                .addHeader(HEADER_DRIVER_ID, DriverModel.INSTANCE.getDriverId())
                .addHeader(HEADER_TOKEN, DriverModel.INSTANCE.getToken())
                .addHeader(FROM, "android")
                .addHeader(VERSION, String.valueOf(PhoneUtil.getAppPackageInfo(DriverApplication.getApplication()).versionCode))
                .method(method, body)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .tag(tag)
                .url(url)
                .build();
    }

    /**
     * Always POST; body must be non-null.
     */
    public static Request buildRequestFile(String url, RequestBody body, String tag) {
        int timeStamp = getTimeStamp();
        String signstr = getSignStr(timeStamp);
        return new Request.Builder()
                .addHeader(HEADER_APP_ID, APP_ID)
                .addHeader(HEADER_APP_KEY, APP_KEY)
                .addHeader(HEADER_TIMESTAMP, String.valueOf(timeStamp))
                .addHeader(HEADER_SIGN_STR, signstr)
                .addHeader(HEADER_DRIVER_ID, DriverModel.INSTANCE.getDriverId())
                .addHeader(HEADER_TOKEN, DriverModel.INSTANCE.getToken())
                .addHeader(FROM, "android")
                .addHeader(VERSION, String.valueOf(PhoneUtil.getAppPackageInfo(DriverApplication.getApplication()).versionCode))
                .post(body)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .tag(tag)
                .url(url)
                .build();
    }


    public static RequestBody buildJsonRequestBody(JSONObject json) {
        // The charset in the media type makes the JSON text go out as UTF-8.
        return RequestBody.create(MEDIA_TYPE_APPLICATION_JSON, json.toJSONString());
    }

    public static RequestBody buildFormRequestBody(Map<String, String> requestParams) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : requestParams.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    public static RequestBody buildFormRequestBody(HttpParams requestParams) {
        FormBody.Builder builder = new FormBody.Builder();
        // Extra values under a key are dropped; a key with an empty value list makes get(0) throw.
        for(Map.Entry<String, List<String>> entry : requestParams.urlParamsMap.entrySet()){
            builder.add(entry.getKey(), entry.getValue().get(0));
        }
        return builder.build();
    }

    /**
     * Epoch milliseconds do not depend on the time zone passed; dividing by 1000 gives whole
     * seconds, e.g. 1234567890123 ms becomes 1234567890.
     */
    private static int getTimeStamp() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        return (int) (calendar.getTimeInMillis() / 1000); //以秒为单位
    }

    private static String getSignStr(int timeStamp) {
        // The signature is MD5 applied twice: first to the app id and key with fixed pieces around
        // them plus the timestamp, then to that hex digest. The receiving side can only check it
        // with the same timestamp header, which is why both are computed together.
        return md5(md5("an" + APP_ID + "dai" + APP_KEY + "tong" + timeStamp));
    }

    private static String md5(String val) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(val.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5 and UTF-8, so these branches turn checked
            // exceptions into unchecked ones.
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Pads single-digit bytes: 0x0A becomes "0a", not "a". Every digest is therefore 32
            // lowercase hex characters.
            if ((b & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }

        return hex.toString();
    }
}

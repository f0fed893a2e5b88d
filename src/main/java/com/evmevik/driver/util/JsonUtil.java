/*
 * Wraps Gson for converting between JSON text and objects, plus an org.json getValue reader for
 * one top-level key. The three Gson methods are static synchronized, so they share the class lock
 * and run one at a time; each builds its own Gson.
 */
package com.evmevik.driver.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * json解析
     * 
     * @param json
     * @param rc
     * @return
     */
    public synchronized static <T> T getMode(String json, Type rc) {
        Gson gson = null;
        try {
            gson = new Gson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gson.fromJson(json, rc);
    }

    /**
     * 转化json
     * 
     * @param object
     * @return
     */
    public synchronized static <T> String getJsonStr(T object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * The builder options shape how Gson writes JSON; reading text into the requested type behaves
     * as in getMode.
     */
    public synchronized static <T> T getMode2(String json, Type rc) {
        GsonBuilder builder = new GsonBuilder();
        // Turns on indenting
        builder.setPrettyPrinting();
        // To get rid of the html escaping
        builder.disableHtmlEscaping();
        Gson gson = builder.create();

        return gson.fromJson(json, rc);
    }

    /**
     * 解析
     * 
     * @param json
     * @param key
     * @return
     */
public static String getValue(String json, String key){
	
    // Empty input returns a fixed message string; a missing key or malformed JSON returns "".
    if(TextUtils.isEmpty(json)){
    	return "服务器返回空";
    }
    
    String value = "";
    try {
		JSONObject jobj = new JSONObject(json);
		if(jobj.has(key)){
			value = jobj.getString(key);
		}
		
	} catch (JSONException e) {
		value = "";
		e.printStackTrace();
		LogUtil.logd("JsonUtil", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>解析出错"+json);
	}
    
	return value;
}
}

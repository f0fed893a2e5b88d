/*
 * Pulls single fields out of JSON response strings with org.json, each method parsing its input
 * afresh into a JSONObject. Empty input, a JSONException or a missing key map to per-method
 * fallback values: 0, -1, 1, "", a fixed message string or false. The order, vip and
 * status-with-fallback-1 readers first strip a leading byte order mark through deleteHeader.
 * Several readers go one level down into a nested "data" object.
 */
package com.evmevik.driver.util;

import android.text.TextUtils;

import com.youth.xframe.utils.log.XLog;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper {

/**
 * 该JSON返回字符串中含有utf-8需要的标记。需要把标记去掉，否则解析的方法报错。
 */
public static String deleteHeader(String json){

    String str=null;

        if(json!=null&&json.startsWith("\ufeff")){
            str = json.substring(1);
        }

    if(str==null){
        return json;
    }else {
        return str.toString();
    }
}

    /**
     * Returns 0 for empty input or when parsing fails; Integer.parseInt sits outside the
     * JSONException handler, so a non-numeric status surfaces as NumberFormatException.
     */
    public static int getStatus(String json) {
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        int status = 0;
        try {
            JSONObject mJsonObject = new JSONObject(json);
            String mStatus = mJsonObject.getString("status");
            status = Integer.parseInt(mStatus);

        } catch (JSONException e) {
            status = 0;
            e.printStackTrace();
            XLog.e("解析出错");
        }
        return status;
    }
  //取指定名称的字符串内容
    public static String getRootData(String json,String name) {
        // Empty input, malformed JSON or a missing name all give ""; getString converts a number
        // or boolean value to its text.
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        String order = "";
        try {
            JSONObject mJsonObject = new JSONObject(json);
            order = mJsonObject.getString(name);

        } catch (JSONException e) {
            order = "";
            e.printStackTrace();
            XLog.e("解析出错");
        }
        return order;
    }
  //取报单信息的数量
    public static int getDriver_num(String json) {
        if (TextUtils.isEmpty(json)) {
            return 0;
        }

        String order = "";
        try {
        	// -1 signals both an absent driver_num and malformed JSON, while empty input returns 0
        	// earlier.
        	int value=-1;
            JSONObject mJsonObject = new JSONObject(json);
            if(mJsonObject.has("driver_num")){
            	order = mJsonObject.getString("driver_num");
            	value=Integer.parseInt(order);
            }
            return value;
        } catch (JSONException e) {
            e.printStackTrace();
            XLog.e("解析出错" + json);
        }
        return -1;
    }
  //取履约时间信息
    public static int getTime(String json) {
        if (TextUtils.isEmpty(json)) {
            return 0;
        }

        String order = "";
        try {
        	// An absent "time" key yields 0, the same as empty or malformed input.
        	int value=0;
            JSONObject mJsonObject = new JSONObject(json);
            if(mJsonObject.has("time")){
            	order = mJsonObject.getString("time");
            	value=Integer.parseInt(order);
            }
            return value;
        } catch (JSONException e) {
            e.printStackTrace();
            XLog.e("解析出错" + json);
        }
        return 0;
    }
  //取履约责任金信息
    
    public static int getMoney(String json) {
        if (TextUtils.isEmpty(json)) {
            return 0;
        }

        String order = "";
        try {
        	// Same fallback rule as getTime: an absent money key, empty input or malformed input
        	// all give 0.
        	int value=0;
            JSONObject mJsonObject = new JSONObject(json);
            if(mJsonObject.has("money")){
            	order = mJsonObject.getString("money");
            	value=Integer.parseInt(order);
            }
            return value;
        } catch (JSONException e) {
            e.printStackTrace();
            XLog.e("解析出错" + json);
        }
        return 0;
    }
  //取履约支付密码信息
    public static String getCard_id(String json) {
        if (TextUtils.isEmpty(json)) {
            // Empty input returns a fixed message string, not "", so callers cannot tell it from a
            // real card_id by emptiness alone.
            return "服务器返回空";
        }

        String order = "";
        try {
            JSONObject mJsonObject = new JSONObject(json);
            if(mJsonObject.has("card_id")){
            	order = mJsonObject.getString("card_id");
            }
            return order;
        } catch (JSONException e) {
            order = "";
            e.printStackTrace();
            XLog.e("解析出错" + json);
        }
        return order;
    }
  //取履约说明信息
    public static String getMsg(String json) {
        if (TextUtils.isEmpty(json)) {
            return "服务器返回空";
        }

        String order = "";
        try {
            JSONObject mJsonObject = new JSONObject(json);
            if(mJsonObject.has("msg")){
            	order = mJsonObject.getString("msg");
            }
            return order;
        } catch (JSONException e) {
            order = "";
            e.printStackTrace();
            XLog.e("解析出错" + json);
        }
        return order;
    }
    //取状态信息，解析异常时返回1
    public static int getStatusm(String json) {
        String st = "";
        try {
            // deleteHeader strips a byte order mark before parsing; any JSONException returns 1,
            // whereas getStatus falls back to 0.
            JSONObject mJsonObject = new JSONObject(deleteHeader(json));
            st = mJsonObject.getString("status");
            return Integer.parseInt(st);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 返回订单 id
     */
    public static String getOrder(String json) {
        String st="";
        try {
            // A missing order_id throws from getString and so also returns "".
            JSONObject mJsonObject = new JSONObject(deleteHeader(json));
            st = mJsonObject.getString("order_id");
        } catch (JSONException e) {
            st = "";
            e.printStackTrace();
        }
        return st;
    }
    /**
     * 返回 is_vip 字段
     */
    public static String getVip(String json) {
    	  String st="";
          try {
              JSONObject mJsonObject = new JSONObject(deleteHeader(json));
              st = mJsonObject.getString("is_vip");
          } catch (JSONException e) {
              st = "";
              e.printStackTrace();
          }
          return st;
    }
    /**
     * 推送标签解析
     * {"type":"","content":""}
     */
    public static String getType(String json) {
        String st="";
        try {
            JSONObject mJsonObject = new JSONObject(json);
            // An absent "type" key and malformed JSON both give "".
            if(mJsonObject.has("type"))
            st = mJsonObject.getString("type");
        } catch (JSONException e) {
            st = "";
            e.printStackTrace();
        }
        return st;
    }
    public static String getContent(String json) {
        String st="";
        try {
            JSONObject mJsonObject = new JSONObject(json);
            if(mJsonObject.has("content"))
                st = mJsonObject.getString("content");
        } catch (JSONException e) {
            st = "";
            e.printStackTrace();
        }
        return st;
    }
    public static String getCTime(String json) {
        String st="";
        try {
            JSONObject mJsonObject = new JSONObject(json);
            // Reads data.ctime; a missing "data" object or ctime key throws and gives "".
            st = mJsonObject.getJSONObject("data").getString("ctime");
        } catch (JSONException e) {
            st = "";
            e.printStackTrace();
        }
        return st;
    }
    /**
     * Returns true when data.count is 0, and also when data or count is missing or the JSON is
     * malformed, since st then stays 0.
     */
    public static boolean getCount(String json) {
        int st=0;
        try {
            JSONObject mJsonObject = new JSONObject(json);
            st = mJsonObject.getJSONObject("data").getInt("count");
        } catch (JSONException e) {
            st = 0;
            e.printStackTrace();
        }
        if(st==0){
            return true;
        }else{
            return false;
        }
    }
    /**
     * Generalises getCTime to any key named by tag inside the nested data object.
     */
    public static String getDataChild(String json,String tag) {
        String st="";
        try {
            JSONObject mJsonObject = new JSONObject(json);
            st = mJsonObject.getJSONObject("data").getString(tag);
        } catch (JSONException e) {
            st = "";
            e.printStackTrace();
        }
        return st;
    }
    public static String getIs_succeed(String json) {
        String st="";
        try {
            JSONObject mJsonObject = new JSONObject(json);
            if(mJsonObject.has("is_succeed"))
            st = mJsonObject.getString("is_succeed");
        } catch (JSONException e) {
            st = "";
            e.printStackTrace();
        }
        return st;
    }
    public static boolean hasType(String json) {
        try {
            JSONObject mJsonObject = new JSONObject(json);
            return mJsonObject.has("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * True only when data.list exists and its value's string form is non-empty; an empty string
     * value or a missing data object gives false.
     */
    public static boolean haslist(String json) {
        try {
            JSONObject mJsonObject = new JSONObject(json);
            mJsonObject = mJsonObject.getJSONObject("data");
            if(mJsonObject.has("list")&&mJsonObject.getString("list").length()>0)
                return true;
            else
        	return false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
    public static boolean hasData(String json) {
        try {
            JSONObject mJsonObject = new JSONObject(json);
            // getString also works when data is an object or array, returning its JSON text, so
            // only an empty string value counts as no data.
            if(mJsonObject.has("data")&&mJsonObject.getString("data").length()>0)
            	return true;
            else
        	return false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}

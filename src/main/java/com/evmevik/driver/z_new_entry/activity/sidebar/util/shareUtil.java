/*
 * Saves and reads single values in one SharedPreferences file. The runtime class of the value, or
 * of the default when reading, picks the typed put or get call.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述:SharedPreferences存取参数的工具类
 */

public class shareUtil {

    private static final String FILE_NAME = "save_file_name";
    /**
     * Dispatches on the class's simple name, so only Integer, Boolean, String, Float and Long are
     * stored. Any other type writes nothing, though commit still runs. A null obj throws
     * NullPointerException.
     */
    public static void saveRobot(Context context, String key, Object obj) {
        String type=obj.getClass().getSimpleName();
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences mySharePre= context.getSharedPreferences( FILE_NAME, 0);
        SharedPreferences.Editor editor=mySharePre.edit();
        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) obj);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) obj);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) obj);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) obj);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) obj);
        }
        // commit writes synchronously and returns only after the file is saved.
        editor.commit();
    }

    /**
     * defaultObj must be non-null, since its class chooses the getter. For example, a default of 0
     * reads the key with getInt. If the key holds a different type, SharedPreferences throws
     * ClassCastException.
     */
    public static Object getRobot(Context context, String key, Object defaultObj) {
        String type = defaultObj.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(
                FILE_NAME, 0);

        if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObj);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObj);
        } else if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObj);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObj);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObj);
        }

        // Reached only for a default of an unsupported type.
        return null;
    }
}

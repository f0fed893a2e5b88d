/*
 * Reads and writes int, string and boolean values in one private SharedPreferences file named
 * config, opening it afresh on every call from the given context. Each save commits synchronously,
 * so the value is on disk when the method returns, and each getter returns the caller's default
 * when the key is absent.
 */
package com.evmevik.driver.util;

import android.content.Context;
import android.content.SharedPreferences;

/** 
 * SharedPreferences data saved torage management box 
 */  
public class SharedPreferencesUtil {  
      
    /*** Preferences file name*/  
    private static final String FILE_NAME = "config";  
          
    public static void saveInt(Context context,String key, int value) {  
          context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().  
             putInt(key, value).commit();  
     }  
       
     /**
      * A key stored with a different type makes the getter throw ClassCastException rather than
      * return the default.
      */
     public static int getInt(Context context,String key, int defValue) {  
         return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getInt(  
                 key, defValue);  
         
     }  
      
     public static void saveStr(Context context,String key, String value) {  
          context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().  
             putString(key, value).commit();  
     }  
       
     public static String getStr(Context context,String key, String defValue) {  
         return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).  
                 getString(key, defValue);  
     }  
      
     public static void saveBoolean(Context context,String key, boolean value) {  
          context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().  
             putBoolean(key, value).commit();  
     }  
       
     public static boolean getBoolean(Context context,String key, boolean defValue) {  
         return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).  
                 getBoolean(key, defValue);  
     }  
       
  
    /*** Clear all saved data    **/  
    public static void clear(Context context) {  
        // Clearing goes through one editor, so all keys go in a single commit and every later
        // getter returns its default.
        SharedPreferences.Editor sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();  
        sp.clear();  
        sp.commit();  
    }  
      
}

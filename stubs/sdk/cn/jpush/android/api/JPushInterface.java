// Stand-in for the JPush client SDK entry point: keeps the registration id (SharedPreferences) and the settings it is given.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class JPushInterface {
    /** Broadcast action of a custom message; the extras below carry its fields (see JPushMessageReceiver). */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REG_ID = "registration_id";
    private static boolean debugMode;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Registers this install: the first call creates its registration id, later calls keep it. */
    public static void init(Context context) {
        SharedPreferences p = prefs(context);
        if (p.getString(KEY_REG_ID, null) == null) {
            // The id here is random hex made on the device, whereas the real SDK gets it from
            // JPush's servers after registering, so there it can still be empty just after init.
            byte[] b = new byte[8];
            new SecureRandom().nextBytes(b);
            StringBuilder sb = new StringBuilder();
            for (byte x : b) sb.append(String.format("%02x", x));
            p.edit().putString(KEY_REG_ID, sb.toString()).apply();
        }
    }

    /** The id made by init, or "" before init has run. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REG_ID, "");
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }
}

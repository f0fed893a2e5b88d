/*
 * Wraps XLog so every log call goes through one static switch and one tag. Each overload without a
 * tag forwards to its tagged twin with the default "LOG" tag. The tagged method writes that tag
 * into the shared static XFrame.tag and then, only when mIsDebug is true, hands the message to the
 * matching XLog method. Because the tag lives in a shared static, whichever call ran last decides
 * its value, and setIsDebug turns logging on or off for every caller at once.
 */
package com.util.lib.util;

import com.youth.xframe.XFrame;
import com.youth.xframe.utils.log.XLog;

import java.util.List;
import java.util.Map;

/**
 * 说明： LOG控制类
 **/
public class L {
    private final static String LOG = "LOG"; // 默认TAG
    private final static String MAP = "MAP";
    private final static String HTTP = "HTTP";
    /**
     * Starts as true, so logging stays on until setIsDebug(false) is called; being static, it
     * applies to all callers together.
     */
    private static boolean mIsDebug = true; //默认处于开发阶段，控制日志打印
    private boolean isPrintNormal = true;
    private boolean isPrintMap = true;
    private boolean isPrintHttp = true;

    /**
     * 设置是否打印日志
     *
     * @param isDebug
     */
    public static void setIsDebug(boolean isDebug) {
        L.mIsDebug = isDebug;
    }

    public static void d(String message, Object... args) {
        d(LOG, message, args);
    }

    public static void d(String tag, String message, Object... args) {
        // The tag is assigned before the mIsDebug check, so XFrame.tag changes even when nothing
        // is printed; the same order holds in every tagged overload below.
        XFrame.tag = tag;
        if (mIsDebug) {
            XLog.d(message, args);
        }
    }

    public static void e(String message, Object... args) {
        // Passes a null Throwable so both untagged error forms end in the four-argument overload;
        // plain messages reach XLog.e with a null throwable.
        e(LOG, null, message, args);
    }

    public static void e(String tag, String message, Object... args) {
        XFrame.tag = tag;
        if (mIsDebug) {
            XLog.e(null, message, args);
        }
    }

    public static void e(Throwable t, String message, Object... args) {
        e(LOG, t, message, args);
    }

    public static void e(String tag, Throwable t, String message, Object... args) {
        XFrame.tag = tag;
        if (mIsDebug) {
            XLog.e(t, message, args);
        }
    }

    public static void i(String message, Object... args) {
        i(LOG, message, args);
    }

    public static void i(String tag, String message, Object... args) {
        XFrame.tag = tag;
        if (mIsDebug) {
            XLog.i(message, args);
        }
    }


    public static void v(String message, Object... args) {
        v(LOG, message, args);
    }

    public static void v(String tag, String message, Object... args) {
        XFrame.tag = tag;
        if (mIsDebug) {
            XLog.v(message, args);
        }
    }


    public static void w(String message, Object... args) {
        w(LOG, message, args);
    }

    public static void w(String tag, String message, Object... args) {
        XFrame.tag = tag;
        if (mIsDebug) {
            XLog.w(message, args);
        }
    }

    public static void wtf(String message, Object... args) {
        wtf(LOG, message, args);
    }

    public static void wtf(String tag, String message, Object... args) {
        XFrame.tag = tag;
        if (mIsDebug) {
            XLog.wtf(message, args);
        }
    }

    public static void json(String json) {
        json(LOG, json);
    }

    public static void json(String tag, String json) {
        XFrame.tag = tag;
        if (mIsDebug) {
            XLog.json(json);
        }
    }

    public static void xml(String xml) {
        xml(LOG, xml);
    }

    public static void xml(String tag, String xml) {
        XFrame.tag = tag;
        if (mIsDebug) {
            XLog.xml(xml);
        }
    }

    public static void map(Map map) {
        map(LOG, map);
    }

    public static void map(String tag, Map map) {
        XFrame.tag = tag;
        if (mIsDebug) {
            XLog.map(map);
        }
    }


    public static void list(List List) {
        list(LOG, List);
    }

    public static void list(String tag, List List) {
        XFrame.tag = tag;
        if (mIsDebug) {
            XLog.list(List);
        }
    }

}

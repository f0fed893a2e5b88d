// Stand-in for the XFrame library's logger: writes through android.util.Log under XFrame.tag.
package com.youth.xframe.utils.log;

import android.util.Log;

import com.youth.xframe.XFrame;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class XLog {
    private static String fmt(String msg, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args);
    }

    private static void print(int priority, String msg) {
        Log.println(priority, XFrame.tag, msg);
    }

    public static void v(String msg, Object... args) { print(Log.VERBOSE, fmt(msg, args)); }

    public static void d(String msg, Object... args) { print(Log.DEBUG, fmt(msg, args)); }

    public static void i(String msg, Object... args) { print(Log.INFO, fmt(msg, args)); }

    public static void w(String msg, Object... args) { print(Log.WARN, fmt(msg, args)); }

    public static void wtf(String msg, Object... args) { print(Log.ASSERT, fmt(msg, args)); }

    public static void e(String msg, Object... args) { print(Log.ERROR, fmt(msg, args)); }

    public static void e(Throwable t, String msg, Object... args) {
        print(Log.ERROR, fmt(msg, args) + (t == null ? "" : "\n" + Log.getStackTraceString(t)));
    }

    public static void json(String json) {
        String out = json;
        try {
            String s = json.trim();
            out = s.startsWith("[") ? new JSONArray(s).toString(2) : new JSONObject(s).toString(2);
        } catch (JSONException | NullPointerException ignored) {
        }
        print(Log.DEBUG, out);
    }

    public static void xml(String xml) {
        String out = xml;
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            StringWriter w = new StringWriter();
            t.transform(new StreamSource(new StringReader(xml)), new StreamResult(w));
            out = w.toString();
        } catch (Exception ignored) {
        }
        print(Log.DEBUG, out);
    }

    public static void map(Map map) {
        StringBuilder sb = new StringBuilder("{\n");
        if (map != null) for (Object k : map.keySet()) sb.append("  ").append(k).append(" = ").append(map.get(k)).append('\n');
        print(Log.DEBUG, sb.append('}').toString());
    }

    public static void list(List list) {
        StringBuilder sb = new StringBuilder("[\n");
        if (list != null) for (int i = 0; i < list.size(); i++) sb.append("  [").append(i).append("] ").append(list.get(i)).append('\n');
        print(Log.DEBUG, sb.append(']').toString());
    }
}

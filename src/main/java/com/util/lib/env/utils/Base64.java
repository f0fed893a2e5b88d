/*
 * Wraps android.util.Base64: decode uses DEFAULT, which accepts line breaks in the text, and
 * encode uses NO_WRAP, which writes a single line.
 */
package com.util.lib.env.utils;

/**
 * Base64 text of the keys and signatures that {@link Rsa} reads and writes.
 */
public class Base64 {

    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }

    public static String encode(byte[] bytes) {
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }
}

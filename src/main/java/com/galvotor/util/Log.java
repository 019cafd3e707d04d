package com.galvotor.util;

/**
 * Thin wrapper over android.util.Log used by the Java code.
 */
public class Log {

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }

    public static void v(String tag, String msg, Throwable t) {
        android.util.Log.v(tag, msg, t);
    }

    public static void e(String tag, String msg, Throwable t) {
        android.util.Log.e(tag, msg, t);
    }
}

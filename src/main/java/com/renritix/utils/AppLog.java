/*
 * Error-level Logcat output; String.valueOf prints a null message as "null".
 */
package com.renritix.utils;

import android.util.Log;

/**
 * Log output.
 */
public class AppLog {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, int msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

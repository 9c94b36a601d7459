/*
 * Stores and reads preferences in one private file. The runtime type of the value, or of the
 * default on reading, picks the typed SharedPreferences call.
 */
package com.renritix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences access. The type of the value (or of the default value on reading) decides
 * how it is stored: String, Integer, Boolean, Float, Long.
 */
public class SpUtils {

    /**
     * 保存在手机里的文件名
     */
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Builds an uncommitted editor; put() and putCommit() differ only in how it is written.
     */
    private static SharedPreferences.Editor edit(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            // A null value deletes the key instead of storing anything.
            editor.remove(key);
        } else {
            // Any other type is stored as its toString() text, so it must be read back with a
            // String default.
            editor.putString(key, value.toString());
        }
        return editor;
    }

    /**
     * 保存数据（异步写入）
     */
    public static void put(Context context, String key, Object value) {
        // apply() returns at once and writes in the background.
        edit(context, key, value).apply();
    }

    /**
     * 保存数据（同步写入）
     */
    public static void putCommit(Context context, String key, Object value) {
        // commit() writes before returning; its success result is ignored here.
        edit(context, key, value).commit();
    }

    /**
     * 读取数据，类型由默认值决定
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        // The default must have the stored type. SharedPreferences throws ClassCastException when,
        // for example, getInt meets a String value.
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default, or one of another type such as Double, returns null without reading.
        return null;
    }
}

/*
 * Wraps one SharedPreferences file for storing strings, booleans, ints and Gson-serialized
 * objects. An instance only picks the file: setName() and then apply() resolve the name and mode
 * and put the opened preferences into the static field that every static getter and setter reads.
 * Until apply() has run with a non-null context, getters return their defaults and setters do
 * nothing.
 */
package com.melnelin.skin.xlskin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PreferenceHelper {

    private Context context;

    /**
     * Static, so the last apply() call decides the file every static getter and setter uses,
     * across all instances.
     */
    private static SharedPreferences sharedPreferences;

    private static Gson gson;

    // 文件名称 为空时 为当前包名
    private String name;

    //操作模式 为空时为 Context.MODE_PRIVATE
    private int mode;

    /**
     * The constructor puts mode at this sentinel, and apply() turns it, like any unrecognised
     * mode, into MODE_PRIVATE.
     */
    private static int defaultMode = -1;

    public PreferenceHelper(Context context) {
        this.context = context;
        // Each construction replaces the static Gson; getObject and putObject need it, so before
        // any instance exists they return null or do nothing.
        gson = new Gson();
        this.mode = defaultMode;
    }

    public PreferenceHelper setName(String name) {
        this.name = name;
        return this;
    }

    public void apply() {
        if (context != null) {
            // A null or empty name falls back to the package name, so a context in package
            // com.example.app opens the file com.example.app.
            if (name == null || name.isEmpty()) {
                name = context.getPackageName();
            }
            if (mode == defaultMode
                    || (mode != Context.MODE_PRIVATE && mode != Context.MODE_WORLD_READABLE && mode != Context.MODE_WORLD_WRITEABLE)) {
                mode = Context.MODE_PRIVATE;
            }
            sharedPreferences = context.getSharedPreferences(name, mode);
        }
    }

    public static <T> T getObject(String key, Class<T> classOfT) {
        if (sharedPreferences != null && gson != null) {
            // An absent key yields "" from getString, which Gson turns into null; a stored value
            // that is not valid JSON lets Gson's exception propagate.
            return gson.fromJson(getString(key), classOfT);
        } else {
            return null;
        }
    }

    public static void putObject(String key, Object value) {
        // A null value is skipped, so putObject(key, null) keeps the old value.
        if (gson != null && value != null) {
            putString(key, gson.toJson(value));
        }
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static void putString(String key, String value) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(key, value);
            // Editor.apply() updates memory at once and writes to disk in the background, so the
            // value is readable immediately.
            edit.apply();
        }
    }

    public static void putBoolean(String key, boolean value) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean(key, value);
            edit.apply();
        }
    }

    public static void putInt(String key, int value) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt(key, value);
            edit.apply();
        }
    }

    public static String getString(String key, String defValue) {
        return sharedPreferences != null ? sharedPreferences.getString(key, defValue) : defValue;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences != null ? sharedPreferences.getBoolean(key, defValue) : defValue;
    }

    public static int getInt(String key, int defValue) {
        return sharedPreferences != null ? sharedPreferences.getInt(key, defValue) : defValue;
    }

    public static int getDefaultInt(String key) {
        return getInt(key, 0);
    }

    public static boolean getDefaultBoolean(String key) {
        return getBoolean(key, false);
    }

    public static void clear() {
        if (sharedPreferences != null) {
            sharedPreferences.edit().clear().apply();
        }
    }

    public static void remove(final String key){
        if(sharedPreferences != null){
            sharedPreferences.edit().remove(key).apply();
        }
    }
}

/*
 * Turns a JSON string into an object of the given class with one shared Gson, giving null for
 * empty input or for any parse failure.
 */
package com.melnelin.skin.xlskin.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * JsonUtils
 */
public class JsonUtils {

    private static Gson gson;

    static {
        gson = new Gson() ;
    }

    public static <T> T fromJson(String jsonString, Class<T> classOfT) {
        T t = null;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                t = gson.fromJson(jsonString, classOfT);
            } catch (Exception e) {
            }
        }
        return t;
    }
}

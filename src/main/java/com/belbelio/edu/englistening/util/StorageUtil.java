/*
 * Stores ints, booleans and lists of JSON objects in one private preferences file named
 * "englistening". Lists are saved as a JSON array string and parsed back into objects. Writes use
 * apply, so they finish in the background.
 */
package com.belbelio.edu.englistening.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps small values in the app's SharedPreferences
 */
public class StorageUtil {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("englistening", Context.MODE_PRIVATE);
    }

    public static void storeInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static int loadInt(Context context, String key) {
        // -1 stands for a key that was never stored.
        return preferences(context).getInt(key, -1);
    }

    public static void storeBool(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean loadBool(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void storeAudio(Context context, ArrayList<JSONObject> list, String key) {
        // The whole list becomes one JSON array string under the key, replacing any earlier list.
        preferences(context).edit().putString(key, new JSONArray(list).toString()).apply();
    }

    public static ArrayList<JSONObject> loadAudio(Context context, String key) throws JSONException {
        // A missing key reads as "[]", so the result is an empty list; an element that is not an
        // object throws.
        JSONArray array = new JSONArray(preferences(context).getString(key, "[]"));
        ArrayList<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }
}

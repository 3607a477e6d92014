/*
 * Wraps the private SharedPreferences file "caibo_setting" with static getters and setters; every
 * call opens the file by name from the given context, so no instance or set-up is needed. The chat
 * nurse is stored as one Gson JSON string under a single key that both save methods write and
 * getNurse reads.
 */
package com.sylevo.cp365.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sylevo.cp365.caibodata.Nurse;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class CaiboSetting {
    private static final String PREFS_NAME = "caibo_setting";
    /** Key of the nurse the chat opens with (saved as JSON). */
    private static final String KEY_CHAT_NURSE = "chat_nurse";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * commit writes before returning, so a value put here is readable at once by any later get.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * A key never set reads as false.
     */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /**
     * Behaves exactly like the three-argument getBoolean.
     */
    public static boolean getBooleanWithDefault(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    /**
     * defValue is returned only when the key has never been set.
     */
    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /** The stored value, or "" when the key is not set. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    /** Saves the nurse a private chat opens with. */
    public static void saveNurse(Context context, Nurse nurse) {
        // saveNurse and saveChatNurse write the same key, so whichever ran last decides what
        // getNurse returns.
        putString(context, KEY_CHAT_NURSE, new Gson().toJson(nurse));
    }

    /** Saves the chat peer from an order detail page; the same record as saveNurse. */
    public static void saveChatNurse(Context context, Nurse nurse) {
        putString(context, KEY_CHAT_NURSE, new Gson().toJson(nurse));
    }

    /** The nurse saved by saveNurse or saveChatNurse, or null. */
    public static Nurse getNurse(Context context) {
        return new Gson().fromJson(getString(context, KEY_CHAT_NURSE), Nurse.class);
    }
}

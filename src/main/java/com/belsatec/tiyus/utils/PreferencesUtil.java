package com.belsatec.tiyus.utils;

import android.content.Context;

/**
 * Writes flags into the app's SharedPreferences file.
 */
public class PreferencesUtil {

    private static final String FILE = "tiyus";

    //把"imgs"记为true
    public static void imgs(Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean("imgs", true).apply();
    }
}

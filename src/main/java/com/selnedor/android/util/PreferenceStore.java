/*
 * Reads and writes single strings in a private SharedPreferences file through the application
 * context. Writes use commit, so they reach storage before returning. Reads return null for
 * missing keys. The shorter overloads use a fixed default file name.
 */
package com.selnedor.android.util;

import android.content.SharedPreferences;

class PreferenceStore {
    private static SharedPreferences.Editor getEditor(String paramString) {
        // Mode 0 is Context.MODE_PRIVATE.
        return AppContextHolder.getAppContext().getSharedPreferences(paramString, 0).edit();
    }

    public static void writeString(String paramString1, String paramString2, String paramString3) {
        getEditor(paramString3).putString(paramString1, paramString2).commit();
    }

    public static String readString(String paramString1, String paramString2) {
        return AppContextHolder.getAppContext().getSharedPreferences(paramString2, 0).getString(paramString1, null);
    }

    public static void writeString(String paramString1, String paramString2) {
        writeString(paramString1, paramString2, "niuwa_device_android");
    }

    public static String readString(String paramString) {
        return readString(paramString, "niuwa_device_android");
    }
}

/*
 * Stores and reads the privacy consent as a timestamp string in a private SharedPreferences file
 * named by PREFS_NAME. Both methods reach the file through AppContextHolder, so it must already
 * hold a context when either runs.
 */
package com.selnedor.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device-wide consent to the privacy policy, kept in SharedPreferences so that it can be read
 * before the rest of the app is set up.
 */
public class PrivacyPrefs {
    static final String PREFS_NAME = "niuwa_privacy";
    static final String KEY_APPROVED = "approved_privacy";

    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The time (ms) the user agreed, as text; null while the user has not agreed.
     */
    public static String getApprovedPrivacy() {
        return prefs().getString(KEY_APPROVED, null);
    }

    /**
     * Records the user's "agree" on the privacy dialog.
     */
    public static void setAgreed() {
        // commit writes synchronously, so getApprovedPrivacy sees the consent once this returns;
        // calling again replaces the stored time with the newer one.
        prefs().edit().putString(KEY_APPROVED, String.valueOf(System.currentTimeMillis())).commit();
    }
}

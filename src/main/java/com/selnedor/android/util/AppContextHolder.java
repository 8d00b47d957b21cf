/*
 * Holds the application Context in a static field; both getters return it, and it is null until
 * assigned.
 */
package com.selnedor.android.util;

import android.content.Context;

public class AppContextHolder {
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }
}

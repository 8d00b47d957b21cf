package com.selnedor.android.util;

import com.lorvavik.log.GlobalLog;

/**
 * Process-wide instance. identity returns its argument unchanged.
 */
public class AppSingleton {
    static final AppSingleton instance = new AppSingleton();

    public static AppSingleton getInstance() {
        return instance;
    }

    public <T> T identity(T paramT) {
        return paramT;
    }

    /**
     * Called when a fragment builds its view for the first time; notes it in the debug log.
     */
    public void register(Object fragment) {
        GlobalLog.debug("[page] create " + fragment.getClass().getSimpleName());
    }
}

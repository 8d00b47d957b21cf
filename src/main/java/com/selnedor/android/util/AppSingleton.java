package com.selnedor.android.util;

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
}

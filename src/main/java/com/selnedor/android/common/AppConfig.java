/*
 * A single static instance holds the settings in force; it starts with defaults and AppBootstrap
 * swaps in the built config, so getInstance returns different objects before and after start-up.
 */
package com.selnedor.android.common;

import com.lorvavik.datamodel.enumerate.APILevel;

/**
 * Start-up settings of the app, built with newBuilder() and put in force by AppBootstrap.start().
 */
public class AppConfig {
    private static AppConfig instance = new AppConfig();

    boolean verbose;
    /**
     * Defaults to ONLINE; verbose and safeMode default to false and the exception handler to null.
     */
    APILevel apiLevel = APILevel.ONLINE;
    boolean safeMode;
    Thread.UncaughtExceptionHandler exceptionHandler;

    /**
     * The settings in force (defaults before start-up).
     */
    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * Package-private, so only classes of this package, such as AppBootstrap, can replace the
     * settings in force.
     */
    static void setInstance(AppConfig config) {
        instance = config;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean isVerbose() {
        return verbose;
    }

    public APILevel getApiLevel() {
        return apiLevel;
    }

    public boolean isSafeMode() {
        return safeMode;
    }

    public Thread.UncaughtExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }

    public static class Builder {
        private final AppConfig config = new AppConfig();

        public Builder setVerbose(boolean verbose) {
            config.verbose = verbose;
            return this;
        }

        public Builder setApiLevel(APILevel apiLevel) {
            config.apiLevel = apiLevel;
            return this;
        }

        public Builder setSafeMode(boolean safeMode) {
            config.safeMode = safeMode;
            return this;
        }

        public Builder setExceptionHandler(Thread.UncaughtExceptionHandler handler) {
            config.exceptionHandler = handler;
            return this;
        }

        /**
         * Returns the builder's own object, not a copy, so calling build twice gives the same
         * config, and setters called afterwards still change it.
         */
        public AppConfig build() {
            return config;
        }
    }
}

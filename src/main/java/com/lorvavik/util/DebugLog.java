package com.lorvavik.util;

/**
 * Debug logging; all calls are no-ops.
 */
public class DebugLog {

    /**
     * Intentionally empty. Calls are kept only for their arguments' evaluation.
     */
    public static void logMessage(String msg) {
    }

    public static void logWarning(String msg) {
    }

    public static void logException(Throwable th) {
    }
}

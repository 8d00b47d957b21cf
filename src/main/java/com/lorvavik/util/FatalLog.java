/*
 * Sends fatal messages to the client logger at info level and throwables at error level, both
 * tagged "fatal".
 */
package com.lorvavik.util;

public class FatalLog {
    public static void logFatal(String msg) {
        com.lorvavik.client.context.ClientContext.getInstance().getLogger().logInfo(msg, "fatal");
    }

    public static void logFatal(Throwable th) {
        com.lorvavik.client.context.ClientContext.getInstance().getLogger().logError(th, "fatal");
    }
}

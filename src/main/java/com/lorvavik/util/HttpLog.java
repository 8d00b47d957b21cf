/*
 * Writes HTTP log lines to the client logger tagged "http"; error text is wrapped in a new
 * Exception first.
 */
package com.lorvavik.util;

import com.lorvavik.client.context.ClientContext;

public class HttpLog {
    public static void logHttp(String msg) {
        ClientContext.getInstance().getLogger().logInfo(msg, "http");
    }

    public static void logHttpError(String msg) {
        ClientContext.getInstance().getLogger().logError(new Exception(msg), "http");
    }
}

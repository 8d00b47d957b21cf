/*
 * Writes socket log lines at info level and socket throwables at error level to the client logger,
 * tagged "socket".
 */
package com.lorvavik.util;

import com.lorvavik.client.context.ClientContext;

public class SocketLog {

    public static void logSocket(String msg) {
        ClientContext.getInstance().getLogger().logInfo(msg, "socket");
    }

    public static void logSocketError(Throwable th) {
        ClientContext.getInstance().getLogger().logError(th, "socket");
    }
}

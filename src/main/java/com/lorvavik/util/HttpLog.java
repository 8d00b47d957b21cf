package com.lorvavik.util;

import com.lorvavik.client.context.ClientContext;

public class HttpLog {
    public static void logHttp(String msg) {
        ClientContext.getInstance().getLogger().log(msg, "http");
    }

    /**
     * Logged through logError under tag "http". Needs ClientContext.
     */
    public static void logHttpError(String msg) {
        ClientContext.getInstance().getLogger().logError(msg, "http");
    }
}

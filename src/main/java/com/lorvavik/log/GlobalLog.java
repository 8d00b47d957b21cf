/*
 * Static logging helpers that use the fixed tag "common" and forward to the Logger held in
 * ClientContext, so setLogger must have run first. With ConsoleLogger, every method prints only
 * when debugMode is on.
 */
package com.lorvavik.log;

import com.lorvavik.client.context.ClientContext;

/**
 * 日志包装
 *
 * @see com.lorvavik.client.context.Logger
 */
public class GlobalLog {
    public static void info(String message) {
        ClientContext
                .getInstance()
                .getLogger()
                .format(message, "common");
    }

    public static void error(Exception e) {
        ClientContext
                .getInstance()
                .getLogger()
                .logError(e, "common");
    }

    /**
     * Goes through formatConsole, so the output carries the "-consol" tag variant.
     */
    public static void debug(String message) {
        ClientContext
                .getInstance()
                .getLogger()
                .formatConsole(message, "common");
    }
}

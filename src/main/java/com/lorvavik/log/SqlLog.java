/*
 * Logging helpers under the tag "sql" that check AppConfig flags before touching the logger: trace
 * and info need verbose, while debug and error need debugMode. When the flag is off, the logger is
 * never read, so the call does nothing even if no logger was set.
 */
package com.lorvavik.log;

import com.lorvavik.client.AppConfig;
import com.lorvavik.client.context.ClientContext;

/**
 * debug开关包装
 *
 * @see com.lorvavik.client.context.Logger
 */
public class SqlLog {
    public static void trace(String sql) {
        // With ConsoleLogger, output also needs debugMode, because format checks that flag as
        // well.
        if (AppConfig.verbose)
            ClientContext
                    .getInstance()
                    .getLogger()
                    .format(sql, "sql");
    }

    public static void debug(String sql) {
        if (AppConfig.debugMode)
            ClientContext
                    .getInstance()
                    .getLogger()
                    .logInfo(sql, "sql");
    }

    /**
     * Passes the exception through logThrowable, which writes one tagged line per stack frame.
     */
    public static void error(Exception e) {
        if (AppConfig.debugMode)
            ClientContext
                    .getInstance()
                    .getLogger()
                    .logThrowable(e, "sql");
    }

    public static void info(String message) {
        if (AppConfig.verbose)
            ClientContext
                    .getInstance()
                    .getLogger()
                    .formatConsole(message, "sql");
    }
}

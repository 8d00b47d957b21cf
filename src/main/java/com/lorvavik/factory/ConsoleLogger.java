/*
 * Logger that prefixes each message with its tag and the current thread's name, then prints it to
 * standard output only when AppConfig.debugMode is set. The prefixed text is returned either way.
 * Throwables are first turned into one line per stack frame and then passed through format, so
 * error and throwable logging share the same prefix and the same output switch.
 */
package com.lorvavik.factory;

import com.lorvavik.client.AppConfig;
import com.lorvavik.client.context.Logger;

public class ConsoleLogger implements Logger {
    @Override
    public String format(String msg, String logTag) {
        // For example, tag "sql", thread "main" and message "x" give "[sql] main - x".
        msg = "[" + logTag + "] " + Thread.currentThread().getName() + " - "
                + msg;
            if (AppConfig.debugMode)
                System.out.println("\n" + msg);
        return msg;
    }

    @Override
    public void logError(Throwable t, String logTag) {
        // Produces the same output as logThrowable, which also reaches format, through logInfo.
        String msg = formatStackTrace(t, logTag);
        format(msg, logTag);
    }

    @Override
    public String formatConsole(String msg, String logTag) {
        // For example, tag "common", thread "main" and message "x" give "[common-consol] - main -
        // x".
        msg = "[" + logTag + "-consol] - " + Thread.currentThread().getName()
                + " - " + msg;
            if (AppConfig.debugMode)
                System.out.println("\n" + msg);
        return msg;
    }

    protected String formatStackTrace(Throwable t, String logTag) {
        StringBuffer logMsg = new StringBuffer();
        // A null throwable yields an empty string, which format still prints with its prefix.
        if (t != null && t.getStackTrace() != null) {
            StackTraceElement[] es = t.getStackTrace();
            logMsg.append("[" + logTag + "] - " + t.toString());
            logMsg.append("\n");
            for (int i = 0; i < es.length; i++) {
                logMsg.append("[" + logTag + "] - " + es[i]);
                logMsg.append("\n");
            }
        }
        return logMsg.toString();
    }

    @Override
    public void logInfo(String msg, String logTag) {
        format(msg, logTag);
    }

    @Override
    public void logThrowable(Throwable t, String logTag) {
        String msg = formatStackTrace(t, logTag);
        logInfo(msg, logTag);
    }

}

package com.lorvavik.client.context;

/**
 * 日志组件
 */
public interface Logger {


    /**
     * Returns the formatted text, so callers can reuse it whether or not it was printed.
     */
    public String format(String msg, String logTag);

    public void logError(Throwable t, String logTag);

    public void logInfo(String msg, String logTag);

    public void logThrowable(Throwable t, String logTag);

    /**
     * Same as format but marks the tag with "-consol".
     */
    public String formatConsole(String msg, String logTag);

}

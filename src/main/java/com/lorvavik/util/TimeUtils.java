/*
 * Reads the clock and logs milliseconds elapsed since a start time under the "performance" tag.
 */
package com.lorvavik.util;

import com.lorvavik.client.context.ClientContext;

public class TimeUtils {

    public static long now() {
        return System.currentTimeMillis();
    }

    public static void logElapsed(String operation, long startTime) {
        logPerformance(operation, startTime);
    }

    public static void logPerformance(String operation, long startTime) {
        // Example: startTime 1000 and now 1250 log "250ms: " plus the operation.
        long elapsed = System.currentTimeMillis() - startTime;
        ClientContext.getInstance().getLogger().logInfo(elapsed + "ms: " + operation, "performance");
    }

}

/*
 * Wall-clock helpers that work in milliseconds.
 */
package com.lorvavik.time;

public class TimeUtil
{
    public static long getCurrentTimeMillis()
    {
        return System.currentTimeMillis();
    }

    /**
     * At a clock reading of 1000, getTimeAfter(500) gives 1500; a negative argument gives an
     * earlier time.
     */
    public static long getTimeAfter(long milliSeconds)
    {
        return getCurrentTimeMillis() + milliSeconds;
    }
}

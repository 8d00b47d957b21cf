/*
 * Refreshable whose refresh call returns at once with no effect.
 */
package com.lorvavik.event;

public class NoOpRefreshable implements Refreshable
{
    public void refresh()
    {
    }
}

/*
 * Shared MobileListener whose callbacks all do nothing; the holder class is initialized, and the
 * instance created, on the first getInstance call.
 */
package com.lorvavik.event;

public final class DefaultMobileListener extends NoOpMobileListener
{
    public static DefaultMobileListener getInstance()
    {
        return InstanceHolder.instance;
    }

    private DefaultMobileListener()
    {
    }

    private static class InstanceHolder
    {
        public static final DefaultMobileListener instance = new DefaultMobileListener();
    }
}

/*
 * MobileListener with empty bodies, so a subclass overrides only the callbacks it needs; both
 * boolean handlers return false.
 */
package com.lorvavik.event;

public class NoOpMobileListener implements MobileListener
{
    public void onReset()
    {
    }

    public void onPause3()
    {
    }

    public void onResume3()
    {
    }

    public void onClose()
    {
    }

    public void onStart()
    {
    }

    public void onStop()
    {
    }

    public void onDisconnected()
    {
    }

    public void onConnected()
    {
    }

    public void onProgress(long total)
    {
    }

    public void onTimeout(long elapsedTime)
    {
    }

    /**
     * Returns false for every id, including null.
     */
    public boolean handleMessage(String messageId)
    {
        return false;
    }

    /**
     * Returns false for any payload, including null.
     */
    public boolean handleEvent(Object payload)
    {
        return false;
    }
}

/*
 * Callbacks for start, stop, progress, timeout, pause, resume, connection and close events;
 * MobileListenerManager delivers onConnected and onDisconnected to registered implementations.
 */
package com.lorvavik.event;

/**
 * A Mobile Listener
 */
public interface MobileListener
{
    public void onStart();

    public void onProgress(long total);

    public boolean handleEvent(Object event);

    public boolean handleMessage(String id);

    public void onStop();

    public void onTimeout(long elapsedTime);

    public void onReset();

    public void onDisconnected();

    public void onPause3();

    public void onConnected();

    public void onResume3();

    public void onClose();
}

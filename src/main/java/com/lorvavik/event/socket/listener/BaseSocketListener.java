/*
 * Gives each connection callback a default body that writes one fixed line to SocketLog, so
 * subclasses override only the events they act on; an override that should keep the log line must
 * call super.
 */
package com.lorvavik.event.socket.listener;

import com.lorvavik.util.SocketLog;

/**
 * Base of the socket listeners: records each connection state change in the socket log and does
 * nothing else.
 */
public abstract class BaseSocketListener implements SocketEventListener
{
    public void onConnecting()
    {
        SocketLog.logSocket("[socket] connecting");
    }

    public void onConnected()
    {
        SocketLog.logSocket("[socket] connected");
    }

    public void onDisconnecting()
    {
        SocketLog.logSocket("[socket] disconnecting");
    }

    public void onDisconnected()
    {
        SocketLog.logSocket("[socket] disconnected");
    }

    public void onError()
    {
        SocketLog.logSocket("[socket] error");
    }
}

/*
 * The five socket state callbacks that ListenerInvocationHandler fans out to registered listeners.
 */
package com.lorvavik.event.socket.listener;

import java.util.EventListener;

public interface SocketEventListener extends EventListener
{
    void onConnecting();

    void onConnected();

    void onDisconnecting();

    void onDisconnected();

    void onError();
}

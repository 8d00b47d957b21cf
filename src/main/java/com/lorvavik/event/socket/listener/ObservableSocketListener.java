/*
 * Socket listener that owns a dispatcher of SocketEventListeners, to which
 * ListenerInvocationHandler fans out proxied event calls.
 */
package com.lorvavik.event.socket.listener;

public abstract class ObservableSocketListener extends BaseSocketListener implements SocketListener
{
    private final ListenerDispatcher<SocketEventListener> listeners = new ListenerDispatcher<SocketEventListener>();

    public ListenerDispatcher<SocketEventListener> getListeners()
    {
        return listeners;
    }
}

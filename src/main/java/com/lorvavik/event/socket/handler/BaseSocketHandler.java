package com.lorvavik.event.socket.handler;

import com.lorvavik.client.context.ClientHolder;
import com.lorvavik.connection.socket.SocketSession;
import com.lorvavik.event.socket.listener.BaseSocketListener;
import com.lorvavik.event.socket.listener.SocketListener;

/**
 * Translates session callbacks into listener events and forwards each event to the client's socket
 * listener.
 */
public abstract class BaseSocketHandler extends BaseSocketListener implements SocketEventHandler
{
    /**
     * Both fields are read from the client when the object is built, so a client must be set
     * before any subclass is created.
     */
    private final SocketListener delegate = ClientHolder.getClient().createListener();
    private final SocketArrayProvider socketProvider = ClientHolder.getClient().createHandler();

    protected BaseSocketHandler()
    {
    }

    public SocketArrayProvider getSocketProvider()
    {
        return socketProvider;
    }

    /**
     * Each session callback goes through an overridable method, so subclasses can intercept an
     * event before it is forwarded. The client's socket fires sessionOpened when this side
     * closes it, sessionClosed when the remote end closes it, sessionIdle once it is connected,
     * exceptionCaught when connecting fails and sessionCreated when connecting starts.
     */
    public void sessionOpened(SocketSession session)
    {
        this.onDisconnected();
    }

    public void onConnecting()
    {
        delegate.onConnecting();
    }

    public void sessionClosed(SocketSession session)
    {
        this.onDisconnected();
    }

    public void onConnected()
    {
        delegate.onConnected();
    }

    public void exceptionCaught(SocketSession session)
    {
        this.onError();
    }

    public void onDisconnecting()
    {
        delegate.onDisconnecting();
    }

    public void sessionIdle(SocketSession session)
    {
        this.onConnected();
    }

    public void onDisconnected()
    {
        delegate.onDisconnected();
    }

    public void sessionCreated(SocketSession session)
    {
        this.onConnecting();
    }

    public void onError()
    {
        delegate.onError();
    }

    /**
     * Ignores messages by default; subclasses override this method.
     */
    public void messageReceived(SocketSession session, Object message)
    {
    }
}

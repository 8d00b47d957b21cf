/*
 * Base session that owns a filter chain and fires each session event into it, wrapping
 * socket-specific events in a NestedSocketSession.
 */
package com.lorvavik.connection.socket;

import com.lorvavik.client.context.ClientHolder;
import com.lorvavik.connection.socket.impl.nio.NioSocket;
import com.lorvavik.event.socket.handler.SocketEventHub;

public abstract class SocketSession
{
    /**
     * Field initializers run before the constructor body, so the chain already exists when init is
     * called.
     */
    protected IoFilterChain filterChain = ClientHolder.getClient().createFilterChain();

    public SocketSession()
    {
        // The SocketEventHub singleton becomes the tail's handler and receives every event that
        // passes all filters.
        filterChain.init(SocketEventHub.getInstance());
    }

    public void fireSessionOpened()
    {
        filterChain.fireSessionOpened(this);
    }

    public void fireSessionClosed()
    {
        filterChain.fireSessionClosed(this);
    }

    public void fireSessionIdle(NioSocket socket)
    {
        // A new wrapper is built per event; the event still runs through this session's chain, not
        // the wrapper's own chain.
        filterChain.fireSessionIdle(new NestedSocketSession(this, socket));
    }

    public void fireExceptionCaught(NioSocket socket)
    {
        filterChain.fireExceptionCaught(new NestedSocketSession(this, socket));
    }

    public void fireSessionCreated()
    {
        filterChain.fireSessionCreated(this);
    }

    public void fireMessageReceived(NioSocket socket, Object message)
    {
        filterChain.fireMessageReceived(new NestedSocketSession(this, socket), message);
    }

    public IoFilterChain getFilterChain()
    {
        return filterChain;
    }
}

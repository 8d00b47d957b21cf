/*
 * Lazily creates one shared SocketEventHandler from the current client's createEventFactory on the
 * first getInstance call; later calls return that same handler.
 */
package com.lorvavik.event.socket.handler;

import com.lorvavik.client.context.ClientHolder;

public class SocketEventHub
{
    public static SocketEventHandler getInstance()
    {
        return InstanceHolder.instance;
    }

    private static SocketEventHandler createDefaultHandler()
    {
        return ClientHolder.getClient().createEventFactory();
    }

    private static class InstanceHolder
    {
        public static final SocketEventHandler instance = createDefaultHandler();
    }
}

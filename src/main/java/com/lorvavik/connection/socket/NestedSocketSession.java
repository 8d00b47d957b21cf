/*
 * Session passed to events that concern a specific NioSocket, pairing that socket with the session
 * that fired the event.
 */
package com.lorvavik.connection.socket;

import com.lorvavik.connection.socket.impl.nio.NioSocket;

public class NestedSocketSession extends SocketSession
{
    SocketSession parent;

    NioSocket channel;

    public NestedSocketSession(SocketSession parent, NioSocket channel)
    {
        this.parent = parent;
        this.channel = channel;
    }
}

/*
 * Final receiver of session events, called by the chain's tail filter after every filter has
 * passed the event on.
 */
package com.lorvavik.connection.socket;

public abstract interface SocketHandler
{
    void sessionOpened(SocketSession session);

    void messageReceived(SocketSession session, Object message);

    void sessionClosed(SocketSession session);

    void sessionIdle(SocketSession session);

    void exceptionCaught(SocketSession session);

    void sessionCreated(SocketSession session);
}

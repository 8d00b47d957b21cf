/*
 * One stage of a socket event chain: each method receives an event and the handler that forwards
 * to the next stage. A filter passes the event on by calling the matching method on nextFilter,
 * and stops it by not calling that method.
 */
package com.lorvavik.connection.socket;

public interface IoFilter
{
    void onSessionOpened(IoFilterHandler nextFilter, SocketSession session);

    void onMessageReceived(IoFilterHandler nextFilter, SocketSession session, Object message);

    void onSessionClosed(IoFilterHandler nextFilter, SocketSession session);

    void onSessionIdle(IoFilterHandler nextFilter, SocketSession session);

    void onExceptionCaught(IoFilterHandler nextFilter, SocketSession session);

    void onSessionCreated(IoFilterHandler nextFilter, SocketSession session);

    public interface IoFilterHandler
    {
        void sessionOpened(SocketSession session);

        void messageReceived(SocketSession session, Object message);

        void sessionClosed(SocketSession session);

        void sessionIdle(SocketSession session);

        void exceptionCaught(SocketSession session);

        void sessionCreated(SocketSession session);
    }
}

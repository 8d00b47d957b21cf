/*
 * Pass-through base filter: every event is forwarded unchanged to the handler method of the same
 * name, so subclasses override only the events they act on and inherit forwarding for the rest.
 */
package com.lorvavik.connection.socket;

public abstract class IoFilterAdapter implements IoFilter
{
    @Override
    public void onSessionOpened(IoFilterHandler nextFilter, SocketSession session)
    {
        nextFilter.sessionOpened(session);
    }

    @Override
    public void onSessionClosed(IoFilterHandler nextFilter, SocketSession session)
    {
        nextFilter.sessionClosed(session);
    }

    @Override
    public void onSessionIdle(IoFilterHandler nextFilter, SocketSession session)
    {
        nextFilter.sessionIdle(session);
    }

    @Override
    public void onExceptionCaught(IoFilterHandler nextFilter, SocketSession session)
    {
        nextFilter.exceptionCaught(session);
    }

    @Override
    public void onSessionCreated(IoFilterHandler nextFilter, SocketSession session)
    {
        nextFilter.sessionCreated(session);
    }

    @Override
    public void onMessageReceived(IoFilterHandler nextFilter, SocketSession session, Object message)
    {
        // An override that still wants later filters to see the message must call
        // nextFilter.messageReceived itself.
        nextFilter.messageReceived(session, message);
    }
}

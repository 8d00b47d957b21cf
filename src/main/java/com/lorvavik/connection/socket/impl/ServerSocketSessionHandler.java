/*
 * Receives the session events of the filter chain that ServerSocketSession builds, and reacts to
 * each one only by writing a log line. No event changes session state.
 */
package com.lorvavik.connection.socket.impl;

import com.lorvavik.connection.socket.SocketHandler;
import com.lorvavik.connection.socket.SocketSession;
import com.lorvavik.util.SocketLog;

class ServerSocketSessionHandler implements SocketHandler
{
    /**
     * Owning session, passed in when ServerSocketSession initialises its filter chain.
     */
    final ServerSocketSession serverSession;
    ServerSocketSessionHandler(ServerSocketSession serverSession)
    {
        this.serverSession = serverSession;
    }

    @Override
    public void sessionOpened(SocketSession session)
    {
        SocketLog.logSocket("ServerSocketSession handler on close");
    }

    @Override
    public void sessionClosed(SocketSession session)
    {
        SocketLog.logSocket("ServerSocketSession handler on closeByRemote");
       
    }

    @Override
    public void sessionIdle(SocketSession session)
    {
        SocketLog.logSocket("ServerSocketSession handler on connected");
       
    }

    @Override
    public void exceptionCaught(SocketSession session)
    {
        SocketLog.logSocket("ServerSocketSession handler on connected failed");
    }

    @Override
    public void sessionCreated(SocketSession session)
    {
        SocketLog.logSocket("ServerSocketSession handler on connecting");
    }

    @Override
    public void messageReceived(SocketSession session, Object message)
    {
        SocketLog.logSocket("ServerSocketSession handler on message received");
       
    } 
    
}

/*
 * Lazily created, process-wide connection whose concrete class and session come from the
 * ClientHolder client. Its notify methods turn transport events into session fire calls, which run
 * them through the session's filter chain.
 */
package com.lorvavik.connection.socket;

import com.lorvavik.client.context.ClientHolder;
import com.lorvavik.connection.socket.impl.nio.NioSocket;

public abstract class SocketConnection
{
    private static SocketConnection instance;

    protected SocketSession session;

    private String host;

    private int port;

    public static SocketConnection getInstance()
    {
        if (instance == null)
        {
            instance = ClientHolder.getClient().createConnector();
            // The session must be set before registerHandlers, because ConnectionInitTask reads it
            // through getSession to add filters to its chain.
            instance.session = ClientHolder.getClient().createChannel();
            instance.registerHandlers();
        }

        return instance;
    }

    public void connect(String host, int port, String userName, String userCode)
    {
        this.host = host;

        this.port = port;

        doConnect(host, port, userName, userCode);
    }

    public SocketSession getSession()
    {
        return session;
    }

    public void notifyOpened()
    {
        session.fireSessionOpened();
    }

    public void notifyClosed()
    {
        session.fireSessionClosed();
    }

    /**
     * Idle, exception and message events carry a NioSocket and reach filters as a
     * NestedSocketSession; open, close and create events pass the session itself.
     */
    public void notifyException(NioSocket socket)
    {
        session.fireExceptionCaught(socket);
    }

    public void notifyIdle(NioSocket socket)
    {
        session.fireSessionIdle(socket);
    }

    public void notifyCreated()
    {
        session.fireSessionCreated();
    }

    public void notifyMessage(NioSocket socket, Object message)
    {
        session.fireMessageReceived(socket, message);
    }

    protected void registerHandlers()
    {
        ConnectionInitTask t = new ConnectionInitTask(getSession());

        t.execute();
    }

    protected abstract void doConnect(String host, int port, String userName, String userCode);

    public abstract boolean isConnected();
}

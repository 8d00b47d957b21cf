package com.lorvavik.connection.socket.impl;

import com.lorvavik.connection.socket.SocketConnection;
import com.lorvavik.connection.socket.impl.nio.NioSocket;

public class SmartSocketClient extends SocketConnection
{

    protected final NioSocket socket;

    public SmartSocketClient()
    {
        
        // socket代表一个Socket连接
        socket = createSocket(createListener());
    }

    @Override
    public boolean isConnected()
    {
        // Returns the negation of isIdle() of the SmartSocket, so this is false while that
        // socket is in NOT_STARTED.
        return !socket.isIdle();
    }

    @Override
    protected void doConnect(String host, int port, String auth1, String auth2)
    {
        //调用Socket连接的方法
        socket.connect(host, port, auth1, auth2);
    }

    private SocketListener createListener()
    {
        return new ClientSocketListener(this);
    }

    /**
     * 创建个一个Socket连接
     * @param listener
     */
    protected NioSocket createSocket(SocketListener listener)
    {
        return new SmartSocket(listener);
    }

    
}

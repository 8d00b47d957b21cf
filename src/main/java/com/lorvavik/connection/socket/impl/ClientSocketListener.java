/*
 * Turns socket events into calls on the SmartSocketClient it was built for, logging each event
 * before forwarding it, except messages.
 */
package com.lorvavik.connection.socket.impl;

import com.lorvavik.connection.socket.impl.nio.NioSocket;
import com.lorvavik.util.SocketLog;

/**
 * 负责将底层的事件传递给SmartSocketClient
 */
class ClientSocketListener extends SocketListenerAdapter
{
   /**
    * Set once; every callback forwards to this client.
    */
   final SmartSocketClient client;
   ClientSocketListener(SmartSocketClient client)
   {
       this.client = client;
   }

    @Override
    public void onClosed(NioSocket socket)
    {
    	
    	SocketLog.logSocket(">>>>>>>>>>>> SOCKET EVENT: ON CLOSED <<<<<<<<<<<<<");
    	//调用Client的notifyOpened
        client.notifyOpened();
    }

    @Override
    public void onClosedByRemote(NioSocket socket)
    {
    	SocketLog.logSocket(">>>>>>>>>>>> SOCKET EVENT: ON CLOSEDBYREMOTE <<<<<<<<<<<<<");
    	//调用Client的notifyClosed
        client.notifyClosed();
    }

    @Override
    public void onConnected(NioSocket socket)
    {
    	
    	// When a SmartSocket is the source, the socket passed on here and in onConnectedFailed and
    	// onMessage is its underlying socket, not the SmartSocket.
    	SocketLog.logSocket(">>>>>>>>>>>> SOCKET EVENT: ON CONNECTED <<<<<<<<<<<<<");
    	//调用Client的notifyIdle
        client.notifyIdle(socket);
    }

    @Override
    public void onConnectedFailed(NioSocket socket)
    {
    	
    	SocketLog.logSocket(">>>>>>>>>>>> SOCKET EVENT: ON CONNECTEDFAILED <<<<<<<<<<<<<");
    	//调用Client的notifyException
        client.notifyException(socket);
    }

    @Override
    public void onConnecting(NioSocket socket)
    {
    	// Here the SmartSocket passes itself, and the client's notification takes no socket
    	// argument.
    	SocketLog.logSocket(">>>>>>>>>>>> SOCKET EVENT: ON CONNECTING <<<<<<<<<<<<<");
    	//调用Client的notifyCreated
        client.notifyCreated();
    }

    @Override
    public void onMessage(NioSocket socket, byte[] bytes)
    {
    	//调用Client的notifyMessage
        client.notifyMessage(socket, bytes);
    }

}

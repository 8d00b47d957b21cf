/*
 * Gives every SocketListener callback an empty body so a subclass overrides only the events it
 * needs, as ClientSocketListener does. Being abstract, it cannot be created directly.
 */
package com.lorvavik.connection.socket.impl;

import com.lorvavik.connection.socket.impl.nio.NioSocket;

public abstract class SocketListenerAdapter implements SocketListener
{
    @Override
    public void onClosed(NioSocket socket)
    {
        // do nothing
    }

    @Override
    public void onMessage(NioSocket socket, byte[] message)
    {
        // do nothing
    }

    @Override
    public void onClosedByRemote(NioSocket socket)
    {
        // do nothing
    }

    @Override
    public void onConnectedFailed(NioSocket socket)
    {
        // do nothing
    }

    @Override
    public void onConnected(NioSocket socket)
    {
        // do nothing
    }

    @Override
    public void onConnecting(NioSocket socket)
    {
        // do nothing
    }

}

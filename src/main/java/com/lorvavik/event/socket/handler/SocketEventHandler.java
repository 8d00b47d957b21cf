/*
 * Joins SocketHandler session callbacks with SocketEventListener state callbacks and exposes a
 * SocketArrayProvider.
 */
package com.lorvavik.event.socket.handler;

import com.lorvavik.connection.socket.SocketHandler;
import com.lorvavik.event.socket.listener.SocketEventListener;

public interface SocketEventHandler extends SocketHandler, SocketEventListener
{
    SocketArrayProvider getSocketProvider();
}

/*
 * SocketEventListener subtype that declares no methods of its own.
 */
package com.lorvavik.event.socket.listener;

public interface SocketListener extends SocketEventListener
{
}

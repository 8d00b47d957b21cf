/*
 * Concrete ObservableSocketListener adding no members; it inherits its listener dispatcher.
 */
package com.lorvavik.event.socket.listener;

public class DefaultSocketListener extends ObservableSocketListener implements SocketListener
{
}

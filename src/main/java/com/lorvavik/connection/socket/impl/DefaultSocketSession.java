/*
 * SocketSession subclass that adds nothing and uses inherited behaviour unchanged.
 */
package com.lorvavik.connection.socket.impl;

import com.lorvavik.connection.socket.SocketSession;

public class DefaultSocketSession extends SocketSession
{
}

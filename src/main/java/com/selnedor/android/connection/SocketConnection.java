package com.selnedor.android.connection;

import com.lorvavik.connection.socket.SocketSession;

/**
 * The client's socket session: its events go through the filter chain to the socket event hub.
 */
public class SocketConnection extends SocketSession {
}

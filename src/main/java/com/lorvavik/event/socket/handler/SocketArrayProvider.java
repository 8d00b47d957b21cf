/*
 * Supplies the array of IoFilter instances returned by getSockets.
 */
package com.lorvavik.event.socket.handler;

import com.lorvavik.connection.socket.IoFilter;

public interface SocketArrayProvider
{
    IoFilter[] getSockets();
}

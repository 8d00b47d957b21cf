/*
 * Minimal socket contract: start a connection and report whether it is idle.
 */
package com.lorvavik.connection.socket.impl.nio;

public interface NioSocket
{
    void connect(String host, int port, String auth1, String auth2);

    /**
     * 判断是否可用连接
     * @return
     */
    boolean isIdle();

}

package com.lorvavik.connection.socket.impl;

import com.lorvavik.connection.socket.impl.nio.NioSocket;

/**
 * Both SmartSocket and AbstractSocket report the events of a single connection through this
 * interface.
 */
public interface SocketListener
{
    /**
     * 当连接关闭时调用（主动关闭激活，被动关闭触发closedByRemote）
     *
     * @param socket 连接
     */
    public void onClosed(NioSocket socket);

    /**
     * 当收到底层发来的消息时调用
     *
     * @param socket 连接
     * @param message 接受到消息
     */
    public void onMessage(NioSocket socket, byte[] message);

    /**
     * 当连接被远程端关闭时调用
     *
     * @param socket 连接
     */
    public void onClosedByRemote(NioSocket socket);

    /**
     * 连接失败时调用
     *
     * @param socket 连接
     */
    public void onConnectedFailed(NioSocket socket);

    /**
     * 连接连接成功时调用
     *
     * @param socket 连接
     */
    public void onConnected(NioSocket socket);

    /**
     * 开始连接时调用
     *
     * @param socket 连接
     */
    public void onConnecting(NioSocket socket);
}

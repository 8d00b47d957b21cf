/*
 * Wraps one underlying socket created through the current client and relays its events through an
 * inner bridge to the listener given at construction. A three-value state tracks progress: connect
 * moves it to DIRECT_CONNECTING, a connect event moves it to DIRECT_CONNECTED, and a close, remote
 * close or failure moves it back to NOT_STARTED. NOT_STARTED is the only state in which connect
 * proceeds and isIdle is true.
 */
package com.lorvavik.connection.socket.impl;

import com.lorvavik.client.context.ClientHolder;
import com.lorvavik.connection.socket.impl.nio.NioSocket;
import com.lorvavik.util.SocketLog;

/**
 * 包装一个底层Socket，跟踪其连接状态，并将底层Socket的事件转发给指定的监听器
 */
public class SmartSocket implements NioSocket
{
    /**
     * SmartSocket 状态 ，不同的状态代表Socket连接的不同阶段
     */
    private enum State 
    {
        //未启动
        NOT_STARTED, 
        //直接连接中
        DIRECT_CONNECTING, 
        //直接连接已经连接
        DIRECT_CONNECTED
    }
    
    /**
     * Read by connect and isIdle and written only through setState.
     */
    private volatile State state = State.NOT_STARTED;
    
    /**
     * 将底层Socket的相关事件传递给SmartSocket指定的监听器回调
     */
    private class SocketEventBridge implements SocketListener
    {
        @Override
        public void onClosed(NioSocket socket)
        {
            //如关闭的是当前Socket，清除当前Socket的引用
            clearCurrentSocket(socket);
            //向监听器通知连接关闭
            notifyClosed();
        }

        @Override
        public void onClosedByRemote(NioSocket socket)
        {
            //通知上层监听器远端关闭Socket
            notifyClosedByRemote();
        }

        @Override
        public void onConnectedFailed(NioSocket socket)
        {
            //通知上层监听器连接失败
            notifyConnectedFailed(socket);
        }
        
        @Override
        public void onConnected(NioSocket socket)
        {
            //将当前连接指向这个新连接的Socket，并通知上层监听器连接成功
            currentSocket = socket;
            notifyConnected(socket);
        }

        @Override
        public void onConnecting(NioSocket socket)
        {
            //通知上层监听器连接开始
            notifyConnecting();
        }

        @Override
        public void onMessage(NioSocket socket, byte[] bytes)
        {
            //通知上层监听器消息到达
            notifyMessage(socket, bytes);
        } 
    }
    
    private String host;
    
    private int port;
    
    //接收SmartSocket事件的监听器
    private final SocketListener listener;
    
    //底层的Socket
    private final NioSocket socket;
    
    //当前使用的Socket，连接成功时指向连接的Socket，关闭后置为null
    protected NioSocket currentSocket;

    /**
     * 构建一个SmartSocket
     * @param listener  监听器，用于通知整个 Smart Socket 的操作事件
     */
    public SmartSocket(SocketListener listener)
    {
        // createSocket is called from the constructor, so a subclass override runs before the
        // subclass's own fields are initialised.
        this.listener = listener;
        //创建底层Socket，其事件经SocketEventBridge转发
        socket = createSocket(new SocketEventBridge());
        //设置现在跟踪的Socket
        currentSocket = socket;
    }

    /**
     * 创建底层的Socket连接
     * @param listener
     * @return
     */
    protected NioSocket createSocket(SocketListener listener)
    {
        // The current client chooses the underlying socket type and receives the bridge, not the
        // outer listener.
        return ClientHolder.getClient().createSocketImpl(listener);
    }
    
    @Override
    public void connect(String host, int port, String auth1, String auth2)
    {
        //已经开始连接的，不再重复连接
        if (state != State.NOT_STARTED)
        {
            // Repeated connects while connecting or connected are only logged; host and port stay
            // unchanged.
            SocketLog.logSocket("SmartSocket connect fail:" + state);
            return;
        }

        this.host = host;
        this.port = port;
        // State changes before the underlying connect, so a later call is rejected even before any
        // event arrives.
        setState(State.DIRECT_CONNECTING);
        socket.connect(this.host, this.port, auth1, auth2);
    }
    
    @Override
    public boolean isIdle()
    {
        return state == State.NOT_STARTED;
    }
    
    private void notifyClosed()
    {
    	// The close and failure paths return to NOT_STARTED before calling the listener, so the
    	// listener may call connect again from inside the callback.
    	setState(State.NOT_STARTED);
        listener.onClosed(this);
    }
    
    private void notifyClosedByRemote()
    {
        setState(State.NOT_STARTED);
        listener.onClosedByRemote(this);
    }
    
    private void notifyConnectedFailed(NioSocket socket)
    {
        setState(State.NOT_STARTED);
        // Close and connecting events pass this SmartSocket, while failure, connect and message
        // events pass the underlying socket.
        listener.onConnectedFailed(socket);
    }
    
    private void notifyConnecting()
    {
        // No state change here, since connect already set DIRECT_CONNECTING.
        listener.onConnecting(this);
    }
    
    private void notifyMessage(NioSocket socket, byte[] bytes)
    {
        listener.onMessage(socket, bytes);
    }

    private void notifyConnected(NioSocket socket)
    {
       setState(State.DIRECT_CONNECTED);
       listener.onConnected(socket);
    }
    
    /**
     * 清除当前Socket的引用
     * 仅当传入的是当前跟踪的Socket时清除
     */
    private void clearCurrentSocket(NioSocket socket)
    {
        // Identity check, so a close from a socket other than the tracked one leaves currentSocket
        // alone; remote closes do not clear it at all.
        if (currentSocket == socket)
        {
            currentSocket = null;
        }
    }

    private void setState(State state)
    {
        this.state = state;
    }
}

/*
 * Base for sockets that connect on a background thread. connect records host and port, cancels any
 * earlier connect task and submits a ConnectTask, which reports connecting and then calls the
 * subclass's doConnect. Subclasses report results through the notify methods, each of which
 * updates the volatile state before calling the listener. The socket counts as idle in NOT_STARTED
 * and CLOSED_LOCALLY, and reset keeps CLOSED_LOCALLY so that a local close can still be told apart
 * from a remote one.
 */
package com.lorvavik.connection.socket.impl.nio;

import com.lorvavik.client.executor.NamedThreadFactory;
import com.lorvavik.connection.socket.impl.SocketListener;
import com.lorvavik.util.ByteUtils;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.SocketLog;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractSocket implements NioSocket
{

    public static enum State
    {
        NOT_STARTED, 
        /**
         * 正在链接socket
         */
        CONNECTING, 
        /**
         * 链接成功
         */
        CONNECTED, 
        /**
         * 主动断开连接
         */
        CLOSED_LOCALLY, 

    }

    /**
     * Shared by all instances, but each instance has its own single-thread executor, so one
     * socket's connect tasks run one at a time in submission order.
     */
    private static final NamedThreadFactory threadFactory = new NamedThreadFactory("NioSocket");
    private final SocketListener listener;
    //单线程的线程池
    private final ExecutorService executor = Executors.newSingleThreadExecutor(threadFactory);
    private final AtomicInteger idCounter = new AtomicInteger();
    private final AtomicInteger sendCounter = new AtomicInteger();
    //当前连接的主机
    protected String host;
    //当前连接的端口
    protected int port;
    /**
     * 连接的任务 实际是ConnectTask
     */
    protected Future connectTask;
    /**
     * 报文队列
     */
    protected final BlockingDeque<byte[]> pendingMessages = new LinkedBlockingDeque<byte[]>();
    protected final Object lock = new Object();
    protected volatile State state = State.NOT_STARTED;

    public AbstractSocket(SocketListener listener)
    {
        this.listener = listener;
    }
    
    public void reset()
    {
        if (state != State.CLOSED_LOCALLY)
        {
            //非主动断开时，恢复为初始状态
            setState(State.NOT_STARTED);
        }
        pendingMessages.clear();
        this.host = null;
        this.port = 0;
    }

    @Override
    public void connect(String host, int port, String auth1, String auth2)
    {
        //正在连接或已经连接的，不能再次连接
        if (!isIdle())
        {
            // Returns without cancelling, so a running connect is never replaced by a new one.
            SocketLog.logSocket("AbstractSocket connect return:" + state);
            return;
        }
        
        this.host = host;
        this.port = port;
        //取消任务
        cancelConnect();
        //执行链接任务
        connectTask = executor.submit(new ConnectTask(this, this.host, this.port, auth1, auth2));
    }

    protected void cancelConnect()
    {
        //取消ConnectTask连接任务
        if (connectTask != null)
        {
            // cancel(true) interrupts the task if it is already running on the executor thread.
            connectTask.cancel(true);
            connectTask = null;
        }

    }

    @Override
    public boolean isIdle()
    {
        return !(state == State.CONNECTING || 
                state == State.CONNECTED);
    }

    protected void notifyClosed(NioSocket socket)
    {
        // reset runs before the listener, so host, port and queued messages are already cleared
        // when the listener is called.
        reset();
        //如果不是主动关闭的，就回调监听器的被动关闭
        if (state != State.CLOSED_LOCALLY)
        {
        	//回调用户监听器
            listener.onClosedByRemote(socket);
        }
        else
        {
            listener.onClosed(socket);
        }
    }

    protected void notifyConnectFailed(NioSocket socket)
    {
    	//重置状态
    	reset();
        listener.onConnectedFailed(socket);
    }
    
    protected void notifyConnected(NioSocket socket)
    {
        //状态设置为连接
        setState(State.CONNECTED);
        // Messages queued before the connection existed are dropped on connect.
        pendingMessages.clear();
        //回调用户监听器
        listener.onConnected(socket);
    }
    
    protected void notifyConnecting(NioSocket socket)
    {
        //状态设置为连接中
        setState(State.CONNECTING);
        listener.onConnecting(socket);
    }

    protected void notifyMessage(NioSocket socket, byte[] allBytes)
    {
        // Any exception from transform or from the listener is logged and swallowed, so it never
        // reaches the caller.
        try
        {
            byte[] bytes = transform(allBytes);
            // A result that ByteUtils reports as empty after transforming is not delivered.
            if (!ByteUtils.isEmpty(bytes))
            {
                listener.onMessage(socket, bytes);
            }
        }
        catch (Exception e)
        {
            FatalLog.logFatal(e);
        }
    }

    /**
     * 回调时对数据做转换用，子类可覆盖该方法，将数据转换为指定格式
     * @param allBytes
     * @return
     * @throws Exception
     */
    protected byte[] transform(byte[] allBytes) throws Exception
    {
        return allBytes;
    }
    
    protected void setState(State state)
    {
        this.state = state;
    }
    
    protected abstract void doConnect(String host, int port, String auth1, String auth2);
}

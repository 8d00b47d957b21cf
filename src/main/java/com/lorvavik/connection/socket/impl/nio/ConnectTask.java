/*
 * Runs on a socket's executor: it reports connecting, then calls doConnect with the stored
 * arguments.
 */
package com.lorvavik.connection.socket.impl.nio;

import com.lorvavik.util.FatalLog;

/**
 * 连接执行的任务，先通知开始连接，再执行实际的连接
 *
 */
class ConnectTask implements Runnable
{
    final AbstractSocket socket;
    final String host;
    final int port;
    final String auth1;
    final String auth2;

    ConnectTask(AbstractSocket socket, String host, int port, String auth1, String auth2)
    {
        this.socket = socket;
        this.host = host;
        this.port = port;
        this.auth1 = auth1;
        this.auth2 = auth2;
    }

    @Override
    public void run()
    {
        //连接建立前通知监听回调
    	try
        {
    		// A failure in the connecting notification is only logged, so doConnect still runs;
    		// exceptions from doConnect are not caught here.
    		socket.notifyConnecting(socket);
        }
        catch (Throwable e)
        {
            FatalLog.logFatal(e);
        }
        socket.doConnect(host, port, auth1, auth2);
    }
}

/*
 * Runs a small blocking HTTP server. run opens a ServerSocket on the given port and, until
 * stopped, wraps each accepted socket in a SocketRequestHandler on a cached thread pool. Every
 * SocketRequestHandler shares the registered UriHandler list. stop closes every tracked
 * connection, closes the listening socket, resets each handler and discards the list, so handlers
 * must be added before clients connect.
 */
package com.talrivan.education.niuwa.libwh.function.file.server;

import com.talrivan.education.niuwa.libwh.function.file.request.SocketRequestHandler;
import com.talrivan.education.niuwa.libwh.function.file.urihandler.UriHandler;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// server端, 包含注册好的UriHandler列表，连接池（管理接入的客户端List），管理客户端的是 SocketRequestHandler类
public class MicroHttpServer implements Runnable {
    private ServerSocket serverSocket;
    private int port;
    private ExecutorService threadPool = Executors.newCachedThreadPool();
    private List<UriHandler> handlers = new ArrayList<>();
    private boolean running = true;

    /**
     * Every accepted connection is kept here so that stop can close it.
     */
    List<SocketRequestHandler> connections = new ArrayList<>();

    public MicroHttpServer(int port) {
        this.port = port;
    }

    public void addHandler(UriHandler handler) {
        this.handlers.add(handler);
    }

    private void closeConnections() {
        for (SocketRequestHandler handler : connections) {
            handler.close();
        }
    }

    private void stopListening() {
        // Cleared before the socket is closed, so the loop in run ends once the blocked accept
        // throws.
        this.running = false;
        if (serverSocket != null) {
            try {
                serverSocket.close();
                serverSocket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void stop() {
        closeConnections();
        stopListening();

        if (handlers != null) {
            for (UriHandler handler : handlers) {
                handler.reset();
            }
            handlers = null;
        }
    }

    @Override
    public void run() {
        Socket socket = null;
        try {
            serverSocket = new ServerSocket(port);
            while (running) {
                // Blocks until a client connects. Closing serverSocket from stop ends this wait
                // with an IOException.
                socket = serverSocket.accept();
                SocketRequestHandler handler = new SocketRequestHandler(socket, handlers);
                connections.add(handler);
                threadPool.submit(handler);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the listening socket however the loop ends.
            stopListening();

        }
    }

}

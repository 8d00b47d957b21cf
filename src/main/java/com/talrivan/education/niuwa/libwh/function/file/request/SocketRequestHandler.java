/*
 * Serves one accepted client connection on a pool thread. It reads the request line and headers
 * from the socket into an HttpRequest, then offers the path to every registered UriHandler. Each
 * handler whose canHandle accepts the path writes to the same socket, so more than one may
 * respond. The socket is closed in the finally block whether handling succeeded or threw.
 */
package com.talrivan.education.niuwa.libwh.function.file.request;

import android.util.Log;

import com.selnedor.android.util.ActivityUtils;
import com.talrivan.education.niuwa.libwh.function.file.urihandler.UriHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.List;

// 持有客户端Socket和UriHandler列表，线程用于管理客户端请求
public class SocketRequestHandler implements Runnable {

    Socket socket;
    HttpRequest request;
    List<UriHandler> handlers;

    public SocketRequestHandler(Socket socket, List<UriHandler> handlers) {
        this.socket = socket;
        this.handlers = handlers;
    }

    @Override
    public void run() {
        try {
            if (socket != null) {
                // Parsing never throws IOException outward, so a request that failed to read still
                // reaches the handler loop, possibly with a null path.
                request = parseRequest(socket);

                for (UriHandler handler : handlers) {
                    if (handler.canHandle(request.getPath())) {
                        handler.handle(socket, request);
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.out.println("kim client close");
            close();
        }
    }

    /**
     * MicroHttpServer.stop also calls this, from another thread, to abort a connection still in
     * progress. Nulling the field makes a second call do nothing.
     */
    public void close() {
        if (socket != null) {
            try {
                socket.close();
                socket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the second space-separated token of the first line as the path, so GET /download/x
     * HTTP/1.1 yields /download/x. If reading fails, the request is returned with whatever was
     * filled in so far.
     */
    private HttpRequest parseRequest(Socket socket) {
        HttpRequest request = new HttpRequest();

        try {
            SocketAddress remoteAddress = socket.getRemoteSocketAddress();
            InputStream in = socket.getInputStream();
            String requestLine = ActivityUtils.StreamUtil.readLine(in);
            Log.d("lnn", remoteAddress + "requestLine------>>>"
                    + requestLine);

            String readUTF = requestLine;

            String method = readUTF.split(" ")[0];
            String path = readUTF.split(" ")[1];
            request.setPath(path);

            while (true) {
                String headerLine = ActivityUtils.StreamUtil.readLine(in);
                // null marks the end of the headers
                if (headerLine == null || headerLine.isEmpty()) {
                    break;
                } else {
                    Log.d("lnn",
                            remoteAddress + "header------>>>" + headerLine);

                    // The key is the text before the first colon. The value is the text up to the
                    // next colon, keeping any leading space.
                    String[] header = headerLine.split(":");
                    request.putHeader(header[0], header[1]);
                }
            }


        } catch (IOException e) {
            e.printStackTrace();
        }

        return request;
    }


}

/*
 * Contract for socket request handlers: canHandle tests a request path, and handle writes the
 * whole response for a matching request.
 */
package com.talrivan.education.niuwa.libwh.function.file.urihandler;

import com.talrivan.education.niuwa.libwh.function.file.request.HttpRequest;

import java.net.Socket;

public interface UriHandler {
    public boolean canHandle(String uri);

    public void reset();

    public void handle(Socket clientSocket, HttpRequest request);

}

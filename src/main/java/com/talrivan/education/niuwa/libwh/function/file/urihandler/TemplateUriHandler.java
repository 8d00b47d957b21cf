/*
 * Serves the root page of a small HTTP server over a raw socket. Subclasses turn the fixed
 * template into the final page in render, and handle wraps that text in a minimal HTTP/1.1 200
 * response. Closing the socket's output stream at the end also closes the socket, so each
 * connection gets exactly one response.
 */
package com.talrivan.education.niuwa.libwh.function.file.urihandler;

import com.talrivan.education.niuwa.libwh.function.file.request.HttpRequest;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * 首页处理：把页面模板交给 render 填好占位符（{app_name}、{file_count}、{file_list}），
 * 再作为 text/html 回给浏览器。
 */
public abstract class TemplateUriHandler implements UriHandler {

    /**
     * The placeholders in braces are left for render to replace; the page differs only by what
     * render puts in.
     */
    static final String TEMPLATE = "<!DOCTYPE html>\n<html>\n<head>\n"
            + "<meta charset=\"utf-8\">\n"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n"
            + "<title>{app_name}</title>\n</head>\n"
            + "<body style=\"text-align:center;\">\n"
            + "<h2>{app_name}</h2>\n"
            + "<p>共 {file_count} 个文件</p>\n"
            + "{file_list}\n"
            + "</body>\n</html>\n";

    public abstract String render(String template);

    @Override
    public boolean canHandle(String uri) {
        // A null uri counts as the home page; other paths match by prefix, so /index.html,
        // /indexes and /?x=1 all match.
        return uri == null || "/".equals(uri) || uri.startsWith("/index") || uri.startsWith("/?");
    }

    @Override
    public void handle(Socket clientSocket, HttpRequest request) {
        OutputStream outputStream = null;
        try {
            // The body is rendered and encoded before anything is written, so Content-Length
            // counts UTF-8 bytes, not characters: a two-character Chinese title adds 6 bytes each
            // time it appears.
            byte[] body = render(TEMPLATE).getBytes("UTF-8");
            outputStream = clientSocket.getOutputStream();
            String head = "HTTP/1.1 200 OK\r\n"
                    + "Content-Type: text/html; charset=utf-8\r\n"
                    + "Content-Length: " + body.length + "\r\n"
                    + "Connection: close\r\n\r\n";
            outputStream.write(head.getBytes("UTF-8"));
            outputStream.write(body);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

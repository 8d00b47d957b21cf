/*
 * Runs a real HTTP exchange over a loopback socket. The test writes a raw request from a client
 * socket and hands the server-side socket, with CountPage as the only handler, to
 * SocketRequestHandler. It runs the handler on the test thread, then reads all the client receives
 * up to end of stream. CountPage fills the three placeholders with fixed values, so the rendered
 * body can be matched exactly. A path the handler declines is expected to produce no bytes at all.
 */
package com.talrivan.education.niuwa.libwh.function.file.urihandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrivan.education.niuwa.libwh.function.file.request.SocketRequestHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;

/**
 * The file-share index page: a browser request goes through SocketRequestHandler to the template
 * handler, which answers with the rendered page.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateUriHandlerTest {

    /**
     * A TemplateUriHandler whose reset does nothing and whose render output depends only on the
     * template passed in.
     */
    static class CountPage extends TemplateUriHandler {
        @Override
        public void reset() {
        }

        @Override
        public String render(String template) {
            // replaceAll takes a regular expression, so the braces are escaped; every occurrence
            // of each placeholder is replaced, not just the first.
            return template.replaceAll("\\{app_name\\}", "App").replaceAll("\\{file_count\\}", "2")
                    .replaceAll("\\{file_list\\}", "<a href=\"download/x\">a.txt</a>");
        }
    }

    private String request(String requestText) throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 1 is enough for the single client,
        // and binding to loopback keeps the listener local.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        try {
            Socket client = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
            // The request is written before accept is called: the connection already sits in the
            // backlog, and the bytes wait in the socket buffer until the handler reads them.
            client.getOutputStream().write(requestText.getBytes("UTF-8"));
            client.getOutputStream().flush();
            Socket accepted = server.accept();
            List<UriHandler> handlers = Arrays.<UriHandler>asList(new CountPage());
            // run is called directly, not on a new thread, so the whole response has been written
            // before the client starts reading.
            new SocketRequestHandler(accepted, handlers).run();
            InputStream in = client.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            // The loop ends only at end of stream, so it depends on the server side of the
            // connection being closed once run returns.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            client.close();
            return out.toString("UTF-8");
        } finally {
            server.close();
        }
    }

    @Test
    public void browserRequestForIndexGetsRenderedPage() throws Exception {
        String response = request("GET / HTTP/1.1\r\nHost: 127.0.0.1:9999\r\nUser-Agent: test\r\n\r\n");
        assertTrue(response, response.startsWith("HTTP/1.1 200 OK\r\n"));
        assertTrue(response.contains("Content-Type: text/html; charset=utf-8"));
        // The body starts after the first blank line; the 4 skips the CR LF CR LF that ends the
        // headers.
        String body = response.substring(response.indexOf("\r\n\r\n") + 4);
        assertTrue(body.contains("共 2 个文件"));
        assertTrue(body.contains("<a href=\"download/x\">a.txt</a>"));
        assertFalse(body.contains("{file_list}"));
        // With (?s) the dot also matches line breaks, so the whole response collapses to the
        // digits after Content-Length; if the header were absent the full text would remain and
        // parseInt would throw.
        String length = response.replaceAll("(?s).*Content-Length: (\\d+).*", "$1");
        // Bytes are compared, not characters: each of the four Chinese characters in the body's
        // count text takes 3 bytes in UTF-8, so a character count would come out short.
        assertEquals(body.getBytes("UTF-8").length, Integer.parseInt(length));
    }

    @Test
    public void downloadPathIsLeftToTheDownloadHandler() throws Exception {
        CountPage page = new CountPage();
        assertTrue(page.canHandle("/"));
        assertTrue(page.canHandle("/index.html"));
        assertFalse(page.canHandle("/download/abc?filename=a.txt"));
        // An empty string means the handler wrote nothing at all for a path that no handler in the
        // list accepts.
        assertEquals("", request("GET /download/abc HTTP/1.1\r\nHost: x\r\n\r\n"));
    }
}

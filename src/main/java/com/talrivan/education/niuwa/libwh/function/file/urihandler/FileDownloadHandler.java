package com.talrivan.education.niuwa.libwh.function.file.urihandler;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.UriBean;
import com.talrivan.corefeature.education.handler.HandlerUtils;
import com.talrivan.education.niuwa.libwh.function.file.request.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.net.URLEncoder;

public abstract class FileDownloadHandler implements UriHandler {

    @Override
    public boolean canHandle(String uri) {
        return uri.startsWith("/download/");
    }

    @Override
    public void handle(Socket clientSocket, HttpRequest request) {

        InputStream inputStream = null;
        OutputStream outputStream = null;
        PrintStream printStream = null;

        UriBean uriBean = HandlerUtils.parseUriIfValid("nw://"
                + request.getPath().substring("/download".length()));

        // An unparseable URI ends the call without writing any response.
        if (uriBean == null) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (printStream != null) {
                printStream.close();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return;
        } else {
            try {

                // The leading slash is stripped before decoding, and the decoded bytes become a
                // string in the platform default charset; the resulting stream may be null.
                inputStream = openFileStream(
                        new String(CryptoHelper.decodeText(CommonUtil.stripPrefix(uriBean.getPath(),
                                "/"))),
                        uriBean.getQueries().get("filename"));
                outputStream = clientSocket.getOutputStream();
                printStream = new PrintStream(outputStream);
                printStream.println("HTTP/1.1 200 OK");
                String userAgent = request.getUserAgent();
                if (userAgent != null) {

                    userAgent = userAgent.toLowerCase();
                    // The checks run in this order because Edge user agents also contain 'safari'
                    // and 'mozilla'. Moving a later check up would send Edge a raw file name
                    // instead of the URL-encoded one. Agents matching none of the names also get
                    // the encoded form.
                    if (userAgent.indexOf("msie") != -1 || userAgent.indexOf("edge") != -1) {
                        printStream.println("Content-Disposition: attachment; filename="
                                + URLEncoder.encode(getFileName(), "UTF-8"));
                    } else {
                        if (userAgent.indexOf("safari") != -1) {
                            printStream.println("Content-Disposition: attachment; filename="
                                    + getFileName());
                        } else {
                            if (userAgent.indexOf("applewebkit") != -1) {
                                printStream.println("Content-Disposition: attachment; filename="
                                        + getFileName());
                            } else {
                                if (userAgent.indexOf("mozilla") != -1) {// 火狐
                                    printStream.println("Content-Disposition: attachment; filename="
                                            + getFileName());
                                } else {
                                    printStream.println("Content-Disposition: attachment; filename="
                                            + URLEncoder.encode(getFileName(), "UTF-8"));
                                }
                            }
                        }
                    }
                }
                // The empty line ends the header block. No Content-Length is sent, so the client
                // sees the body end when the socket output is closed in finally.
                printStream.println();

                byte[] buffer = new byte[1024];
                int n = -1;
                if (inputStream != null) {
                    // Copies in 1024-byte chunks and flushes after each one, so the client gets
                    // data as it is read rather than after the whole file.
                    while ((n = inputStream.read(buffer)) != -1) {
                        printStream.write(buffer, 0, n);
                        printStream.flush();
                    }
                } else {
                    // A null stream still gets the 200 status already written, with a fixed error
                    // text as the body in the platform default charset.
                    printStream.write("文件保存错误，请检查sd卡".getBytes());
                    printStream.flush();
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing the PrintStream also closes the socket output it wraps, and closing that
                // stream closes the socket itself.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (printStream != null) {
                    printStream.close();
                }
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

    /**
     * Receives the decoded path and the 'filename' query value; returning null makes handle send
     * the error text instead of file data.
     */
    protected abstract InputStream openFileStream(String path, String extras) throws IOException;

    protected abstract String getFileName();
}

/*
 * Minimal holder for a parsed HTTP request: the request path plus a map of header names to values,
 * of which only User-Agent is read back.
 */
package com.talrivan.education.niuwa.libwh.function.file.request;

import java.util.HashMap;

public class HttpRequest {
    private HashMap<String, String> headers = new HashMap<String, String>();
    private String path;

    public HttpRequest() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void putHeader(String key, String value) {
        headers.put(key, value);
    }

    public String getUserAgent() {
        return headers.get("User-Agent");
    }

}

/*
 * Contract for the per-url response cache used by CachedRequest, keyed by a url string with a max
 * age that the shown implementations reduce to a greater-than-zero flag.
 */
package com.lorvavik.protocol.http;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.org.json.me.JSONException;

public interface UrlCache {
    void updateCache(String url, ResponseData obj, long maxAge)
            throws JSONException;

    String getCachedContent(String url, long maxAge);

    String getVersion(String url, long maxAge);

    void remove(String url);
}

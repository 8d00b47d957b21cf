/*
 * Adds a url cache on top of ParameterizedRequest: a request flagged as from-cache is answered
 * from stored content instead of the network, and fresh successful responses are written back.
 * Cached answers go through the same parseResponse path but are marked cached. Because of that
 * mark, onResponseData, and with it the cache write, runs only for network results. Subclasses
 * supply the key, the duration and the cache object.
 */
package com.lorvavik.protocol.http;

import com.lorvavik.client.datamodel.ResponseEntity;
import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.org.json.me.JSONException;
import com.lorvavik.util.CommonUtil;

import java.util.Map;

abstract class CachedRequest<T> extends ParameterizedRequest<T> {
    private UrlCache urlCache;

    public CachedRequest(ResponseListener listener) {
        super(listener);
        // createUrlCache runs inside this constructor, before any subclass fields are initialized,
        // so overrides must not depend on them; a null result turns every cache operation here
        // into a no-op.
        urlCache = createUrlCache();
    }

    final Refreshable dispatchRequest(RequestData request, Map<String, Object> payload) {
        if (request.isFromCache()) {
            String content = null;
            try {
                content = readCache();
            } catch (Exception e) {
                // treated as a cache miss
            }
            return deliverCached(content);
        }

        return requestWithParams(payload);
    }

    final Refreshable deliverCached(String content) {
        if (CommonUtil.isValid(content)) {
            deliverCachedContent(content);
        } else {
            failCached(-4, "LOCAL_NOT_FOUND_IN_CACHE");
        }
        // No network call is made here, so this returns the current handle, which stays the
        // initial NoOpRefreshable unless an earlier send replaced it.
        return cancellableFuture;
    }

    private void packErrorCached(int errorcode, String strMsg) {
        packErrorResponse(errorcode, strMsg);
        responseData.setCachedResponse(true);
    }

    private void failCached(int nErrorCode, String strMsg) {
        packErrorCached(nErrorCode, strMsg);
        finish();
    }

    private void deliverCachedContent(String content) {
        ResponseEntity response = new ResponseEntity(200, content, true);
        try {
            parseResponse(response);
        } catch (Exception e) {
            // A parse failure still yields an error response flagged as cached, and finish runs
            // either way, so listeners are told in both cases.
            packErrorCached(-3, e.getMessage());
        }
        finish();
    }

    @Override
    protected void onResponseData(ResponseData responseData) throws JSONException {
        if (urlCache != null) {
            urlCache.updateCache(getCacheKey(), responseData, getCacheDuration());
        }
    }

    public void removeCache() {
        if (urlCache != null) {
            urlCache.remove(getCacheKey());
        }
    }

    public String getCachedVersion() {
        return urlCache != null ? urlCache.getVersion(getCacheKey(), getCacheDuration()) : null;
    }

    public boolean hasCache() {
        // Unlike dispatchRequest, this read is not guarded, so a storage exception reaches the
        // caller.
        String cache = readCache();
        return cache != null;
    }

    private String readCache() {
        return urlCache != null ? urlCache.getCachedContent(getCacheKey(),
                getCacheDuration()) : null;
    }

    protected abstract String getCacheKey();

    protected abstract long getCacheDuration();

    protected abstract UrlCache createUrlCache();
}

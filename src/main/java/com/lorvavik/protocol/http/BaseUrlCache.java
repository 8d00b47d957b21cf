/*
 * Stores response content in the storage url cache keyed by url, writing only when the response's
 * version differs from the stored checksum. Every read and write goes through StorageFacade, with
 * maxAge above zero passed on as a boolean flag. Subclasses redirect storage by overriding
 * getVersion, saveCache, getCachedContent and remove, while updateCache keeps the version check.
 */
package com.lorvavik.protocol.http;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.org.json.me.JSONException;
import com.lorvavik.storage.StorageFacade;
import com.lorvavik.util.CommonUtil;

public class BaseUrlCache implements UrlCache {

    public void updateCache(String url, ResponseData data, long maxAge) throws JSONException {
        if (data == null || data.getBody() == null) {
            return;
        }
        final String newVersion = data.getVersionNo();
        final String oldVersion = getVersion(url, maxAge);

        // Stored only when the response has no version or a different one
        if (!CommonUtil.isEmpty(newVersion) && (!CommonUtil.isValid(newVersion) || newVersion.equals(oldVersion))) {
            return;
        }

        // Marks the response so later code can tell that this delivery refreshed the cache; it is
        // set only when the save below happens.
        data.setUrlCacheUpdate(true);

        saveCache(url, data.getContent(), newVersion, maxAge);
    }

    public String getVersion(String url, long maxAge) {
        final StorageFacade storage = StorageFacade.getInstance();
        return storage.loadUrlChecksum(url, maxAge > 0);
    }

    protected void saveCache(String url, String cachedContent, String newVersion, long maxAge) {
        final StorageFacade storage = StorageFacade.getInstance();
        storage.saveUrlCache(url, cachedContent, newVersion, maxAge);
    }

    public String getCachedContent(String url, long maxAge) {
        final StorageFacade storage = StorageFacade.getInstance();
        String cachedContent = storage.loadUrlCache(url, maxAge > 0).getContent();
        return cachedContent;
    }

    public void remove(String url) {
        StorageFacade.getInstance().saveUrlCache(url, null, null, 0);
    }
}

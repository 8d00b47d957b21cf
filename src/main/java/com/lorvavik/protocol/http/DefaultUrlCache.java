/*
 * Points every storage call of BaseUrlCache at the storage's global url cache instead of
 * StorageFacade's own methods. updateCache is inherited, so its version comparison and the
 * resulting save both reach the global cache through the overridden getVersion and saveCache.
 */
package com.lorvavik.protocol.http;

import com.lorvavik.storage.StorageFacade;

/**
 * UrlCache backed by the global url cache of the storage.
 */
public class DefaultUrlCache extends BaseUrlCache {

    @Override
    public String getVersion(String url, long maxAge) {
        final StorageFacade storage = StorageFacade.getInstance();
        return storage.getGlobalUrlCache().loadUrlChecksum(url, maxAge > 0);
    }

    @Override
    protected void saveCache(String url, String cachedContent, String version, long maxAge) {
        final StorageFacade storage = StorageFacade.getInstance();
        storage.getGlobalUrlCache().saveUrlCache(url, cachedContent, version, maxAge);
    }

    @Override
    public String getCachedContent(String url, long maxAge) {
        final StorageFacade storage = StorageFacade.getInstance();
        String cachedContent = storage.getGlobalUrlCache().loadUrlCache(url, maxAge > 0).getContent();
        return cachedContent;
    }

    @Override
    public void remove(String url) {
        // Clears the entry by saving null content and version with zero max age, the same way
        // BaseUrlCache removes from its own store.
        StorageFacade.getInstance().getGlobalUrlCache().saveUrlCache(url, null, null, 0);
    }

}

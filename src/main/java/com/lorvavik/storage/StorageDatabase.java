/*
 * Abstract SQL database that builds one of each storage helper along with itself and binds them to
 * itself. Callers reach the per-user URL cache, the shared URL cache, and the global and per-user
 * key-value data through the getters, so all of them use this connection.
 */
package com.lorvavik.storage;

import com.lorvavik.client.db.SqlDatabase;

public abstract class StorageDatabase implements SqlDatabase {
    /**
     * One instance serves every user, because UrlCacheStorage and UserDataStorage work out their
     * table names on each call from the current user code.
     */
    private final UrlCacheStorage urlCacheStorage = new UrlCacheStorage(this);
    private final GlobalDataStorage globalDataStorage = new GlobalDataStorage(
            this);
    private final UserDataStorage userDataStorage = new UserDataStorage(this);
    private final GlobalUrlCacheStorage globalUrlCacheStorage = new GlobalUrlCacheStorage(
            this);

    public UrlCacheStorage getUrlCache() {
        return this.urlCacheStorage;
    }

    public GlobalUrlCacheStorage getGlobalUrlCache() {
        return this.globalUrlCacheStorage;
    }

    public GlobalDataStorage getGlobalData() {
        return this.globalDataStorage;
    }

    public UserDataStorage getUserData() {
        return this.userDataStorage;
    }
}

/*
 * Process-wide singleton that opens the storage database once and passes URL-cache calls through
 * to its UrlCacheStorage. It also exposes the other storage helpers from that database.
 */
package com.lorvavik.storage;

import com.lorvavik.client.context.ClientHolder;
import com.lorvavik.datamodel.bean.MobileCacheValue;

public class StorageFacade {
	/**
	 * Built eagerly when the class initializes, so the client from ClientHolder must be ready
	 * before anything touches StorageFacade.
	 */
	private static final StorageFacade instance = new StorageFacade();
	private final StorageDatabase db;

	public static StorageFacade getInstance() {
		return instance;
	}
	
	private StorageFacade() {
		// Opens the database file at version 1; the name is "storage_" joined with a fixed word
		// and ".db".
		db = ClientHolder.getClient().openDatabase("storage_"
				+ "feiniu" + ".db", 1);
	}

	public void saveUrlCache(String cacheKey, String content, String checksum,
                             long expireTtlMillis) {
		this.db.getUrlCache().saveUrlCache(cacheKey, content, checksum,
				expireTtlMillis);
	}

	/**
	 * With checkExpire false, an expired entry is still returned.
	 */
	public MobileCacheValue loadUrlCache(String cacheKey, boolean checkExpire) {
		return this.db.getUrlCache().loadUrlCache(cacheKey, checkExpire);
	}

	public String loadUrlChecksum(String cacheKey, boolean checkExpire) {
		return this.db.getUrlCache().loadUrlChecksum(cacheKey, checkExpire);
	}

	public GlobalDataStorage getGlobalData() {
		return this.db.getGlobalData();
	}

	public UserDataStorage getUserData() {
		return this.db.getUserData();
	}

	public GlobalUrlCacheStorage getGlobalUrlCache() {
		return this.db.getGlobalUrlCache();
	}
}

/*
 * URL cache whose table name does not depend on the user, so its entries are shared by all users.
 */
package com.lorvavik.storage;

public class GlobalUrlCacheStorage extends UrlCacheStorage {
	public GlobalUrlCacheStorage(StorageDatabase database) {
		super(database);
	}

	@Override
	protected String getTableName() {
		return "feiniu_url_cache_global";
	}
}

/*
 * URL cache built on MobileCacheStorage: every entry uses an empty firstId and the fixed condition
 * "constant_condition", so the cache key alone picks the row. The table is per user unless a
 * subclass overrides getTableName.
 */
package com.lorvavik.storage;

import com.lorvavik.client.UserSession;
import com.lorvavik.datamodel.bean.MobileCacheValue;

public class UrlCacheStorage extends MobileCacheStorage {

	public UrlCacheStorage(StorageDatabase database) {
		super(database);
	}

	public void saveUrlCache(String cacheKey, String content, String checksum,
                             long expiredTime) {
		// A duration of zero or less becomes one day; for example 0 becomes 24*60*60*1000 =
		// 86400000 ms.
		long effectiveTime = expiredTime;
		if (expiredTime <= 0)
			effectiveTime = 24 * 60 * 60 * 1000L;//1days
		saveMobileCache(getTableName(), "", cacheKey, "constant_condition",
				content, checksum, effectiveTime);
	}

	public MobileCacheValue loadUrlCache(String cacheKey, boolean checkExpire) {
		return checkExpire ? queryCache(getTableName(), "", cacheKey,
				"constant_condition") : queryCacheIgnoringExpiry(getTableName(),
				"", cacheKey, "constant_condition");
	}

	public String loadUrlChecksum(String cacheKey, boolean checkExpire) {
		return checkExpire ? queryChecksum(getTableName(), "", cacheKey,
				"constant_condition") : queryChecksumIgnoringExpiry(
				getTableName(), "", cacheKey, "constant_condition");
	}

	/**
	 * Read on every call, so after the user code changes, reads and writes go to the new user's
	 * table.
	 */
	protected String getTableName() {
		return "feiniu_url_cache_" + UserSession.getInstance().getUserCode();
	}
}

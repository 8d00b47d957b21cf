/*
 * Creates a cache table, if absent, keyed on the triple firstId, secondId and condition, with text
 * columns for the cached data and checksum and a bigint expiry time. MobileCacheStorage runs it
 * through its once-per-table guard.
 */
package com.lorvavik.storage;

import com.lorvavik.util.ActionListener;

class CreateMobileCacheTableTask implements ActionListener {

	final MobileCacheStorage storage;
	final String tableName;

	CreateMobileCacheTableTask(MobileCacheStorage storage, String tableName) {
		this.storage = storage;
		this.tableName = tableName;
	}

	public void execute() {
		// The composite primary key makes saveMobileCache's REPLACE INTO overwrite an earlier row
		// with the same triple instead of adding a second one.
		String creation_sql = "CREATE TABLE IF NOT EXISTS `"
				+ this.tableName
				+ "` ( "
				+ "`firstId` text NULL, `secondId` text NULL, `condition` text NULL, `cachedData` text NULL, `checksum` text NULL,"
				+ "`expiredTime` bigint NULL, PRIMARY KEY (`firstId`, `secondId`, `condition`)) ";

		this.storage.execute(creation_sql, null);
	}
}

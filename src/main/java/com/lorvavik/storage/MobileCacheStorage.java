/*
 * Stores cached text with a checksum in tables keyed by firstId, secondId and condition, and gives
 * each row an absolute expiry time. Every public method first calls createTable, which runs
 * CreateMobileCacheTableTask once per database path and table name, then builds a SQL string for
 * execute or for one of the readers. Reads come in two pairs: the plain ones skip rows whose
 * expiry has passed, and the IgnoringExpiry ones do not. cachedData and checksum go through
 * escapeValue on write and unescapeValue on read, while the key columns only have single quotes
 * doubled.
 */
package com.lorvavik.storage;

import com.lorvavik.datamodel.bean.MobileCacheValue;
import com.lorvavik.time.TimeUtil;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MobileCacheStorage extends SynchronizedStorage {
	// tables already created, keyed by database path and table name
	private final static Set<String> createdTables = Collections
			.newSetFromMap(new ConcurrentHashMap());

	public MobileCacheStorage(StorageDatabase database) {
		super(database);
	}

	/**
	 * Same path-plus-table key as in KeyValueStorage, but this set is separate from that one. The
	 * name is recorded only after the creation task returns.
	 */
	private void runOnce(String prefix, ActionListener creator) {
		if (!createdTables.contains(getDatabase().getDatabasePath() + "_" + prefix)) {
			creator.execute();
			createdTables.add(getDatabase().getDatabasePath() + "_" + prefix);
		}
	}

	/**
	 * When no row matches, this returns an empty MobileCacheValue rather than null, so callers of
	 * queryCache always get an object. Columns that fail CommonUtil.isValid become null fields.
	 */
	private MobileCacheValue readCacheValue(
			String sqlSelectCachedDataAndChecksum) {
		MobileCacheValue result = null;
		List<Map<String, String>> rows = getDatabase().query(
				sqlSelectCachedDataAndChecksum, null);
		if ((rows == null) || (rows.isEmpty()))
			result = new MobileCacheValue();
		else {
			Map<String, String> rowData = rows.get(0);
			String cachedData = rowData.get("cachedData");
			String checksum = rowData.get("checksum");
			if (CommonUtil.isValid(cachedData)) {
				cachedData = unescapeValue(cachedData);
			} else {
				cachedData = null;
			}
			if (CommonUtil.isValid(checksum)) {
				checksum = unescapeValue(checksum);
			} else {
				checksum = null;
			}
			result = new MobileCacheValue(cachedData, checksum);
		}
		return result;
	}

	/**
	 * Unlike readCacheValue, this returns null both when no row matches and when the checksum
	 * fails CommonUtil.isValid.
	 */
	private String readChecksum(String sqlSelectCachedDataAndChecksum) {
		String result = null;
		List<Map<String, String>> rows = getDatabase().query(
				sqlSelectCachedDataAndChecksum, null);
		if ((rows == null) || (rows.isEmpty())) {
			result = null;
		} else {
			Map<String, String> rowData = rows.get(0);
			String checksum = rowData.get("checksum");
			if (CommonUtil.isValid(checksum)) {
				result = unescapeValue(checksum);
			} else {
				result = null;
			}
		}
		return result;
	}

	/**
	 * Doubles single quotes so a value can sit inside a quoted SQL literal; for example O'Neil
	 * becomes O''Neil. Null returns null, and string concatenation then writes it as the text
	 * null.
	 */
	private static String quoteLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public void createTable(String tableName) {
		runOnce(tableName,
				new CreateMobileCacheTableTask(this, tableName));
	}

	/**
	 * expiredTime goes through TimeUtil.getTimeAfter before it is stored. The plain reads keep a
	 * row only while that stored value is greater than TimeUtil.getCurrentTimeMillis().
	 * UrlCacheStorage passes durations here, such as 86400000 for one day.
	 */
	public void saveMobileCache(String tableName, String firstId,
                                String secondId, String condition, String cachedData, String checksum,
                                long expiredTime) {
		createTable(tableName);
		// Only cachedData and checksum are escaped with escapeValue, matching the readers, which
		// unescape just those two columns.
		checksum = escapeValue(checksum);
		execute(
				"REPLACE INTO `"
						+ tableName
						+ "` (`firstId`, `secondId`,`condition`, `cachedData`, `checksum`, `expiredTime`)"
						+ " VALUES ('" + quoteLiteral(firstId) + "', '" + quoteLiteral(secondId) + "', '"
						+ quoteLiteral(condition) + "', '" + escapeValue(cachedData) + "', '"
						+ checksum + "', " + TimeUtil.getTimeAfter(expiredTime)
						+ ")", null);
	}

	/**
	 * Returns an empty MobileCacheValue for a missing row and also for an expired one, because the
	 * expiry check is part of the WHERE clause.
	 */
	public MobileCacheValue queryCache(String tableName, String firstId,
                                       String secondId, String condition) {
		createTable(tableName);
		return readCacheValue("SELECT `cachedData`, `checksum` FROM `"
				+ tableName + "` WHERE (" + "`firstId` = '" + quoteLiteral(firstId) + "'"
				+ " AND `secondId` = '" + quoteLiteral(secondId) + "'" + " AND `condition` = '"
				+ quoteLiteral(condition) + "'" + " AND `expiredTime` > "
				+ TimeUtil.getCurrentTimeMillis() + ")");
	}

	/**
	 * Same lookup and expiry filter as queryCache, but returns only the unescaped checksum, or
	 * null.
	 */
	public String queryChecksum(String tableName, String firstId,
                                String secondId, String condition) {
		createTable(tableName);
		return readChecksum("SELECT `cachedData`, `checksum` FROM `"
				+ tableName + "` WHERE (" + "`firstId` = '" + quoteLiteral(firstId) + "'"
				+ " AND `secondId` = '" + quoteLiteral(secondId) + "'" + " AND `condition` = '"
				+ quoteLiteral(condition) + "'" + " AND `expiredTime` > "
				+ TimeUtil.getCurrentTimeMillis() + ")");
	}

	/**
	 * Drops the expiry condition, so a row whose time has passed still yields its checksum.
	 */
	public String queryChecksumIgnoringExpiry(String tableName,
                                              String firstId, String secondId, String condition) {
		createTable(tableName);
		return readChecksum("SELECT `cachedData`, `checksum` FROM `"
				+ tableName + "` WHERE (" + "`firstId` = '" + quoteLiteral(firstId) + "'"
				+ " AND `secondId` = '" + quoteLiteral(secondId) + "'" + " AND `condition` = '"
				+ quoteLiteral(condition) + "')");
	}

	/**
	 * Drops the expiry condition, so an expired row still returns its data and checksum.
	 */
	public MobileCacheValue queryCacheIgnoringExpiry(String tableName,
                                                     String firstId, String secondId, String condition) {
		createTable(tableName);
		return readCacheValue("SELECT `cachedData`, `checksum` FROM `"
				+ tableName + "` WHERE (" + "`firstId` = '" + quoteLiteral(firstId) + "'"
				+ " AND `secondId` = '" + quoteLiteral(secondId) + "'" + " AND `condition` = '"
				+ quoteLiteral(condition) + "')");
	}
}

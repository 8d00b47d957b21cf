/*
 * Base for key-value tables whose rows are an integer key and a text value. Each read or write
 * first makes sure the table exists, then builds a SQL string and runs it through the database.
 */
package com.lorvavik.storage;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class KeyValueStorage extends SynchronizedStorage {
	// tables already created, keyed by database path and table name
	private final static Set<String> createdTables = Collections
			.newSetFromMap(new ConcurrentHashMap());

	public KeyValueStorage(StorageDatabase database) {
		super(database);
	}

	/**
	 * The key joins the database path and table name, for example
	 * "/path/storage.db_global_data_table". The set is static, so a second instance on the same
	 * database skips the CREATE. The name is added only after execute returns, so a creation that
	 * throws is tried again on the next call.
	 */
	private static void runOnce(String prefix, ActionListener creator,
			StorageDatabase database) {
		if (!createdTables.contains(database.getDatabasePath() + "_" + prefix)) {
			creator.execute();
			createdTables.add(database.getDatabasePath() + "_" + prefix);
		}
	}

	protected void ensureTable(String tableName) {
		runOnce(tableName, new CreateKeyValueTableTask(this, tableName),
				getDatabase());
	}

	/**
	 * Uses only the first row. A value that fails CommonUtil.isValid gives null; any other value
	 * goes through unescapeValue, which pairs with escapeValue in replaceValue.
	 */
	private String readValue(String sqlSelectValue) {
		String result = null;
		List<Map<String, String>> rows = getDatabase().query(sqlSelectValue,
				null);
		if (rows != null && !rows.isEmpty()) {
			Map<String, String> row = rows.get(0);
			String value = row.get("value");
			if (CommonUtil.isValid(value)) {
				result = unescapeValue(value);
			}
		}
		return result;
	}

	/**
	 * REPLACE INTO on the _id primary key overwrites any earlier value for the same key rather
	 * than adding a row.
	 */
	protected void replaceValue(String tableName, int key, String value) {
		ensureTable(tableName);
		execute("REPLACE INTO " + tableName
				+ " (_id, value) VALUES (" + key + ", '" + escapeValue(value)
				+ "');", null);
	}

	/**
	 * Calls ensureTable first, so reading a table that was never written returns null instead of
	 * failing on a missing table.
	 */
	protected String queryValue(String tableName, int key) {
		ensureTable(tableName);
		return readValue("SELECT value FROM " + tableName
				+ " WHERE (_id = " + key + ")");
	}
}

/*
 * Keeps one SqlDatabase for its whole life and passes statements and queries to it; execSql and
 * rawQuery first write the statement to SqlLog, while execute does not. escapeValue and
 * unescapeValue convert values to URL encoding and back.
 */
package com.lorvavik.storage;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.log.SqlLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Base of every storage: runs statements on the database it was built with.
 */
public abstract class BaseStorage {
	private final SqlDatabase database;

	public BaseStorage(SqlDatabase database) {
		this.database = database;
	}

	/**
	 * The storage subclasses in this package are built with a StorageDatabase, so the cast holds
	 * for them.
	 */
	@SuppressWarnings("unchecked")
	public <D extends SqlDatabase> D getDatabase() {
		// Because of erasure this cast is not checked here, so a database of the wrong type fails
		// with ClassCastException where the caller assigns the result.
		return (D) database;
	}

	public boolean execute(String sql, Object[] parameters) {
		return database.execute(sql, parameters);
	}

	public boolean execSql(String sql, Object[] parameters) {
		SqlLog.debug(sql);
		return database.execute(sql, parameters);
	}

	public List<Map<String, String>> rawQuery(String sql, Object[] parameters) {
		SqlLog.debug(sql);
		return database.query(sql, parameters);
	}

	/**
	 * Encodes a value for a quoted SQL literal; the result holds no quote. Null stays null.
	 */
	public String escapeValue(String value) {
		if (value == null) {
			return null;
		}
		try {
			// Quotes and spaces become escapes; for example, "O'Neil a" becomes "O%27Neil+a".
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Reverses escapeValue.
	 */
	public String unescapeValue(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLDecoder.decode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}

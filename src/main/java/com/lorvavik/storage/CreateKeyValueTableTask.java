/*
 * Creates a key-value table, if it does not yet exist, with an integer _id primary key and a
 * nullable text value; KeyValueStorage runs it through its once-per-table guard.
 */
package com.lorvavik.storage;

import com.lorvavik.util.ActionListener;

class CreateKeyValueTableTask implements ActionListener {

	final KeyValueStorage storage;
	final String tableName;

	CreateKeyValueTableTask(KeyValueStorage storage, String tableName) {
		this.storage = storage;
		this.tableName = tableName;
	}

	public void execute() {
		String creation_sql = "CREATE TABLE IF NOT EXISTS "
				+ this.tableName
				+ " (_id INTEGER PRIMARY KEY,"
				+ " value TEXT NULL"
				+ ");";
		this.storage.execute(creation_sql, null);
	}
}

/*
 * Abstract storage base that passes the database on to BaseStorage and holds a private lock
 * object.
 */
package com.lorvavik.storage;

import com.lorvavik.client.db.SqlDatabase;

public abstract class SynchronizedStorage extends BaseStorage {
	private final Object lock = new Object();

	public SynchronizedStorage(SqlDatabase database) {
		super(database);
	}
}

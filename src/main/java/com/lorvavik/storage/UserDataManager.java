/*
 * Opens a named database and keeps its schema version in slot 1 of a version store. On
 * construction it compares the stored version with getTargetVersion, calls onUpgrade for every
 * listed table when the target is higher, and then writes the target back. getUserData then hands
 * out one storage per uid, built by the subclass.
 */
package com.lorvavik.storage;

import com.lorvavik.client.UserSession;
import com.lorvavik.client.context.ClientHolder;
import com.lorvavik.datamodel.dbmodel.Table_user_data;
import com.lorvavik.util.SocketLog;

import java.util.HashMap;
import java.util.Map;

public abstract class UserDataManager<_NewUserDataStorage extends com.lorvavik.storage.db.UserDataStorage> {
	private final Map<String, _NewUserDataStorage> userStorages = new HashMap<String, _NewUserDataStorage>();
	private final String databaseName;
	protected final StorageDatabase database;
	private final com.lorvavik.storage.db.GlobalDataStorage versionStorage;

	/**
	 * upgradeIfNeeded runs inside this constructor and calls the abstract getTargetVersion and
	 * onUpgrade before any subclass constructor body runs, so those overrides must not depend on
	 * subclass fields.
	 */
	public UserDataManager(String databaseName, int initialVersion) {
		this.databaseName = databaseName;
		this.database = ClientHolder.getClient().openDatabase(databaseName, initialVersion);

		this.versionStorage = new com.lorvavik.storage.db.GlobalDataStorage(this.database);
		upgradeIfNeeded();
	}

	protected abstract void onUpgrade(String tableName, int oldVersion, int newVersion);

	protected abstract _NewUserDataStorage createUserStorage(
			Table_user_data tableUserData);

	public StorageDatabase getDatabase() {
		return database;
	}

	public com.lorvavik.storage.db.GlobalDataStorage getVersionStorage() {
		return versionStorage;
	}

	protected abstract int getTargetVersion();

	/**
	 * The key is String.valueOf(uid); for example uid 42 gives "42". The first call for a uid
	 * builds the storage with createUserStorage, and later calls return that same instance.
	 * Entries stay in the map.
	 */
	public _NewUserDataStorage getUserData() {
		String userCode = String.valueOf(UserSession.getInstance()
				.getUid());
		_NewUserDataStorage result = this.userStorages.get(userCode);
		if (result == null) {
			result = createUserStorage(new Table_user_data(userCode));
			this.userStorages.put(userCode, result);
		}
		return result;
	}

	private void logMessage(String message) {
		SocketLog.logSocket("[database upgrade] " + this.databaseName + " - "
				+ message);
	}

	private void upgradeIfNeeded() {
		int fromVersion = this.getVersionStorage().getIntValue(1);
		logMessage("old version is " + fromVersion);
		logMessage("new version is " + getTargetVersion());
		// Example: stored version 2 and target 3 call onUpgrade(table, 2, 3) once per table
		// returned by listTableNames.
		if (getTargetVersion() > fromVersion) {
			logMessage("upgrade start");
			for (String tableName : com.lorvavik.storage.db.GlobalDataStorage
					.listTableNames(this.database))
				onUpgrade(tableName, fromVersion, getTargetVersion());
		}
		// Runs even when no upgrade happened. A stored version higher than the target is
		// overwritten with the lower target, without any onUpgrade call.
		this.getVersionStorage().putIntValue(1, getTargetVersion());
	}
}

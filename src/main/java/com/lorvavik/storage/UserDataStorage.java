/*
 * Stores per-user values in integer slots of a key-value table named after the current user code.
 * Slots are 1 username, 2 password, 5 bind phone, 6 display name, 7 cart number, 10 portrait URL,
 * 11 sex and 12 privacy consent.
 */
package com.lorvavik.storage;

import com.lorvavik.client.UserSession;
import com.lorvavik.util.CommonUtil;

public class UserDataStorage extends KeyValueStorage {
	public UserDataStorage(StorageDatabase database) {
		super(database);
	}

	/**
	 * Worked out on each call, so the same instance follows whichever user is current in
	 * UserSession.
	 */
	protected String getTableName() {
		return "user_data_table_"
				+ UserSession.getInstance().getUserCode();
	}

	public void setUsername(String value) {
		this.replaceValue(getTableName(), 1, value);
	}

	public String getUsername() {
		return this.queryValue(getTableName(), 1);
	}

	public void setPassword(String value) {
		this.replaceValue(getTableName(), 2, value);
	}

	public String getPassword() {
		return this.queryValue(getTableName(), 2);
	}

	/**
	 * A missing or unparsable value reads as false.
	 */
	public boolean isBindPhone() {
		return CommonUtil.parseBooleanOrDefault(this.queryValue(getTableName(), 5), false);
	}

	public void setDisplayName(String value) {
		this.replaceValue(getTableName(), 6, value);
	}

	public String getDisplayName() {
		return this.queryValue(getTableName(), 6);
	}

	/**
	 * A missing or non-numeric value reads as 0; getSex and getAgreePrivacy follow the same rule.
	 */
	public int getCartNumber() {
		return CommonUtil.parseIntOrDefault(this.queryValue(getTableName(), 7), 0);
	}

	public String getPortraitUrl() {
		return this.queryValue(getTableName(), 10);
	}

	public int getSex() {
		return CommonUtil.parseIntOrDefault(this.queryValue(getTableName(), 11), 0);
	}

	/**
	 * Stored as decimal text and read back through parseIntOrDefault; for example 1 is saved as
	 * "1".
	 */
	public void setAgreePrivacy(int value) {
		this.replaceValue(getTableName(), 12, String.valueOf(value));
	}

	public int getAgreePrivacy() {
		return CommonUtil.parseIntOrDefault(this.queryValue(getTableName(), 12), 0);
	}
}

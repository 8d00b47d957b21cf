/*
 * Stores app-wide values, not tied to any user, in fixed integer slots of a single key-value
 * table. Slots are 1 uid, 2 token, 3 last username, 4 city code, 5 city name, 6 auto login, 8
 * cookie, 9 proxy host, 10 proxy port, 11 phone, 12 client id and 13 channel. Keys 4, 5, 9, 10, 11
 * and 12 have only getters in this class. Each getter returns null when the slot has no row or its
 * value fails CommonUtil.isValid.
 */
package com.lorvavik.storage;

import com.lorvavik.util.CommonUtil;

public class GlobalDataStorage extends KeyValueStorage {
    /**
     * A fixed name, so every user shares this table, unlike UserDataStorage, whose table name
     * includes the user code.
     */
    private static final String tableName = "global_data_table";

    public GlobalDataStorage(StorageDatabase database) {
        super(database);
    }

    public void setUid(String value) {
        this.replaceValue(tableName, 1, value);
    }

    public String getUid() {
        return this.queryValue(tableName, 1);
    }

    public void setToken(String value) {
        this.replaceValue(tableName, 2, value);
    }

    public String getToken() {
        return this.queryValue(tableName, 2);
    }

    public void setLastInputUsername(String value) {
        this.replaceValue(tableName, 3, value);
    }

    public String getLastInputUsername() {
        return this.queryValue(tableName, 3);
    }

    public String getCityCode() {
        return this.queryValue(tableName, 4);
    }

    public String getCityName() {
        return this.queryValue(tableName, 5);
    }

    /**
     * Stored as the text "true" or "false" through String.valueOf.
     */
    public void setAutoLogin(boolean value) {
        this.replaceValue(tableName, 6, String.valueOf(value));
    }

    /**
     * An unset slot, or text that does not parse, gives false.
     */
    public boolean isAutoLogin() {
        return CommonUtil.parseBooleanOrDefault(this.queryValue(tableName, 6), false);
    }

    public void setCookie(String value) {
        this.replaceValue(tableName, 8, value);
    }

    public String getCookie() {
        return this.queryValue(tableName, 8);
    }

    public String getProxyHostname() {
        return this.queryValue(tableName, 9);
    }

    public String getProxyPort() {
        return this.queryValue(tableName, 10);
    }

    public String getPhoneNum() {
        return this.queryValue(tableName, 11);
    }

    public String getClientId() {
        return this.queryValue(tableName, 12);
    }

    public void setChannel(String value) {
        this.replaceValue(tableName, 13, value);
    }

    public String getChannel() {
        return this.queryValue(tableName, 13);
    }
}

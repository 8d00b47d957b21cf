package com.lorvavik.storage;

import com.lorvavik.util.CommonUtil;

/**
 * Fixed-slot string values in one shared table, independent of the logged-in user.
 */
public class GlobalDataStorage extends KeyValueStorage {
    private static final String tableName = "global_data_table";

    public GlobalDataStorage(StorageDatabase database) {
        super(database);
    }

    public void setGlobalValue1(String value) {
        this.replaceValue(tableName, 1, value);
    }

    public String getGlobalValue1() {
        return this.queryValue(tableName, 1);
    }

    public void setGlobalValue2(String value) {
        this.replaceValue(tableName, 2, value);
    }

    public String getGlobalValue2() {
        return this.queryValue(tableName, 2);
    }

    public void setGlobalValue3(String value) {
        this.replaceValue(tableName, 3, value);
    }

    public String getGlobalValue3() {
        return this.queryValue(tableName, 3);
    }

    public String getGlobalValue4() {
        return this.queryValue(tableName, 4);
    }

    public String getGlobalValue5() {
        return this.queryValue(tableName, 5);
    }

    /**
     * The flag is stored as the text "true" or "false" in slot 6.
     */
    public void setGlobalFlag(boolean value) {
        this.replaceValue(tableName, 6, String.valueOf(value));
    }

    public boolean isGlobalFlag() {
        // A missing or unparsable value reads as false.
        return CommonUtil.parseBooleanOrDefault(this.queryValue(tableName, 6), false);
    }

    public void setGlobalValue8(String value) {
        this.replaceValue(tableName, 8, value);
    }

    public String getGlobalValue8() {
        return this.queryValue(tableName, 8);
    }

    public String getGlobalValue9() {
        return this.queryValue(tableName, 9);
    }

    public String getGlobalValue10() {
        return this.queryValue(tableName, 10);
    }

    public String getGlobalValue11() {
        return this.queryValue(tableName, 11);
    }

    public String getGlobalValue12() {
        return this.queryValue(tableName, 12);
    }

    public void setGlobalValue13(String value) {
        this.replaceValue(tableName, 13, value);
    }

    public String getGlobalValue13() {
        return this.queryValue(tableName, 13);
    }
}

/*
 * Key-value settings table in which each entry is one row keyed by an integer _id with a text
 * value. Writes go through insertOrReplace, so writing the same index again overwrites the row.
 * Reads use a where query on _id. The typed getters parse the stored text and fall back to a
 * default when the row is missing or does not parse.
 */
package com.lorvavik.storage.db;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.datamodel.dbmodel.table_global_data;
import com.lorvavik.util.CommonUtil;

import java.util.List;

public class GlobalDataStorage extends DBModelStorage<table_global_data> {

    public GlobalDataStorage(SqlDatabase sqlDatabase) {
        super(sqlDatabase, new table_global_data());
    }

    protected void putValue(int index, String value) {
        table_global_data model = new table_global_data();
        model.set_id(index);
        model.set_value(value);
        insertOrReplace(model);
    }

    protected String getValue(int index) {
        // withArgs yields a ParamUpdateHandler, which inherits first() from QueryHandler; a
        // missing row gives null.
        table_global_data globalData = this.withArgs("_id=?", index).first();
        return globalData == null ? null : globalData.get_value();
    }


    public void putIntValue(int index, int value) {
        table_global_data model = new table_global_data();
        model.set_id(index);
        model.set_value(String.valueOf(value));
        insertOrReplace(model);
    }

    public int getIntValue(int index) {
        List<table_global_data> list = this.withArgs("_id = ?", String.valueOf(index)).fetchAll();
        // Returns 1 when no row exists or its value does not parse as an int, unlike the numbered
        // int getters below, which default to 0.
        return CommonUtil.isEmptyObject(list)?1:CommonUtil.parseIntOrDefault(list.get(0).get_value(),1);
    }

    public void setFirstIntSetting(int value) {
        // Stored in row 3 as decimal text and read back by getFirstIntSetting.
        putValue(3, "" + value);
    }

    public int getFirstIntSetting() {
        // A missing row makes getValue return null, which is parsed with 0 passed as the fallback.
        return CommonUtil.parseIntOrDefault(getValue(3), 0);
    }

    public void setSecondIntSetting(int value) {
        putValue(4, "" + value);
    }

    public int getSecondIntSetting() {

        return CommonUtil.parseIntOrDefault(getValue(4), 0);
    }

    public void setFirstTextSetting(String value) {
        putValue(5, value);
    }

    public String getFirstTextSetting() {
        return getValue(5);
    }

    public void setSecondTextSetting(String value) {
        putValue(6, value);
    }

    public String getSecondTextSetting() {
        return getValue(6);
    }

    public void setThirdTextSetting(String value) {
        putValue(7, value);
    }

    public String getThirdTextSetting() {
        return getValue(7);
    }
}

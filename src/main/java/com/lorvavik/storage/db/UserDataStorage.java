/*
 * Key-value storage over Table_user_data with rows keyed by an integer _id. Writes use
 * insertOrReplace, so a repeated key overwrites its row, and reads use an _id=? query that returns
 * null when the row is missing.
 */
package com.lorvavik.storage.db;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.datamodel.dbmodel.Table_user_data;

/**
 * Storage for user data entries.
 */
public class UserDataStorage extends DBModelStorage<Table_user_data> {

    public UserDataStorage(SqlDatabase sqlDatabase, Table_user_data model) {
        super(sqlDatabase, model);
    }


    protected void putUserValue(int key, String value) {
        Table_user_data model = new Table_user_data();
        model.set_id(key);
        model.set_value(value);
        insertOrReplace(model);
    }

    protected String getUserValue(int index) {
        // withArgs yields a ParamUpdateHandler, whose inherited first() runs the query.
        Table_user_data data = this.withArgs("_id=?", index).<Table_user_data>first();
        return data == null ? null : data.get_value();
    }


}

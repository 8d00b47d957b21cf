/*
 * Storage for Table_permission rows with no members of its own, so every query is the inherited
 * DBModelStorage behaviour bound to a fresh table instance.
 */
package com.talrivan.corefeature.education.storage.permission;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.talrivan.corefeature.education.datamodel.database.Table_permission;

public class PermissionDao extends DBModelStorage<Table_permission> {

    public PermissionDao(SqlDatabase database) {
        super(database, new Table_permission());
    }
}

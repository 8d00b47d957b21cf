/*
 * Storage for Table_permission_group rows with no members of its own, so every query is the
 * inherited DBModelStorage behaviour bound to a fresh table instance.
 */
package com.talrivan.corefeature.education.storage.permission;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.talrivan.corefeature.education.datamodel.database.Table_permission_group;

public class PermissionGroupDao extends DBModelStorage<Table_permission_group> {

    public PermissionGroupDao(SqlDatabase database) {
        super(database, new Table_permission_group());
    }
}

/*
 * Maps one row of table_permission_group, a group key with its name and its permissions, and does
 * no parsing: permissions stays a single text value, and splitting it on the pipe is left to
 * callers.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * A permission group the server defines: its key, name and the permissions it holds ("a|b").
 */
public class Table_permission_group extends DBModel implements Serializable {

    /**
     * Declared varchar(128), the same width as the permissiongroup columns of the math book and
     * question tables.
     */
    @ColumnInfo(comment = "varchar(128)", readOnly = true)
    String permissiongroup;
    @ColumnInfo(comment = "varchar")
    String name;
    @ColumnInfo(comment = "text")
    String permissions;

    public String getPermissiongroup() {
        return permissiongroup;
    }

    public void setPermissiongroup(String permissiongroup) {
        this.permissiongroup = permissiongroup;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    @Override
    public String tableName() {
        return "table_permission_group";
    }

    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("table_permission_group");
    }
}

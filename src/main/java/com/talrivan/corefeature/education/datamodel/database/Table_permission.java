/*
 * Maps one row of table_permission, a permission key with its display name; the key is declared
 * varchar(128), the same width as the permission columns of the math book and question tables, so
 * those columns can hold any key this table does.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * A permission the server defines, by its key.
 */
public class Table_permission extends DBModel implements Serializable {

    @ColumnInfo(comment = "varchar(128)", readOnly = true)
    String permission;
    @ColumnInfo(comment = "varchar")
    String name;

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String tableName() {
        return "table_permission";
    }

    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("table_permission");
    }
}

/*
 * Mutable description of one table column: its name, SQL type, nullability, uniqueness, default
 * value, primary-key flag, alias, size and scale. The setters for name and alias wrap the value in
 * backticks. setDefaultValue reads the current columnType, so the type must be set before the
 * default for text quoting to apply.
 */
package com.lorvavik.storage.db;

import com.lorvavik.util.CommonUtil;

public class ColumnInfo {
    private String columnName;
    private String columnType;
    private boolean nullable = true;
    private boolean unique = false;
    private String defaultValue = "";
    private boolean primaryKey = false;
    private String alias = null;
    private int size = 0;
    private int scale = 0;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        // Stores the name in backticks, e.g. user_name becomes `user_name`, so getColumnName
        // returns the quoted form.
        this.columnName = "`" + columnName + "`";
    }

    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public boolean isNullable() {
        return nullable;
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
    }

    public boolean isUnique() {
        // A primary key counts as unique even when the unique flag is false.
        return isPrimaryKey() || unique;
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        // The branch is chosen from columnType at call time. A type of text (any case), or one
        // starting with varchar such as VARCHAR(32), gets SQL string quoting. A null or other type
        // stores the value as given.
        if ("text".equalsIgnoreCase(columnType)
                || (columnType != null && columnType.toLowerCase().startsWith("varchar"))) {
            // text columns keep their previous default when the new one is empty
            if (!CommonUtil.isEmptyObject(defaultValue)) {
                // Single quotes are doubled inside the quoted literal, e.g. it's becomes 'it''s'.
                this.defaultValue = "'" + defaultValue.replace("'", "''") + "'";
            }
        } else {
            // Non-text defaults are stored unquoted, and an empty or null value replaces the
            // previous one here.
            this.defaultValue = defaultValue;
        }
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        // Quoted with backticks in the same way as the column name.
        this.alias = "`" + alias + "`";
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public boolean isIdColumn() {
        // Compares the name as held in the field, case-insensitively, against id and _id.
        return "_id".equalsIgnoreCase(columnName) || "id".equalsIgnoreCase(columnName);
    }

    @Override
    public String toString() {
        // Builds a JSON-like string in which every value, booleans included, is quoted. It reports
        // the raw unique field rather than isUnique(), and it leaves out alias, size and scale.
        return "{\"columnName\":" + "\"" + columnName + "\"" + ", " + "\"columnType\":" + "\"" + columnType + "\"" + ", "
                + "\"isNullable\":" + "\"" + nullable + "\"" + ", " + "\"isUnique\":" + "\"" + unique + "\"" + ", "
                + "\"defaultValue\":" + "\"" + defaultValue + "\"" + ", " + "\"primaryKey\":" + "\"" + primaryKey + "\""
                + "}";
    }

}

/*
 * Plain holder for a table's name, comment and ordered list of ColumnDefinition entries.
 */
package com.lorvavik.storage.db;

import java.util.ArrayList;
import java.util.List;

public class TableDefinition {
    private String tableName;
    private String comment;

    /**
     * getColumns returns this same list, so changes made through it change the definition;
     * addColumn keeps insertion order.
     */
    private List<ColumnDefinition> columns = new ArrayList<ColumnDefinition>();

    private boolean active = true;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void addColumn(ColumnDefinition info) {
        columns.add(info);
    }

    public List<ColumnDefinition> getColumns() {
        return columns;
    }


}

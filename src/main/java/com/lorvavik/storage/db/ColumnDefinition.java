package com.lorvavik.storage.db;

/**
 * The definition of one table column, built from a model field or read from the real table.
 */
public class ColumnDefinition extends ColumnInfo {
}

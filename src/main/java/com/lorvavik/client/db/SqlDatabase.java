/*
 * Abstracts a SQL store: queries returning string-to-string row maps or a single column,
 * parameterized execution and explicit transaction control.
 */
package com.lorvavik.client.db;

import java.util.List;
import java.util.Map;

public interface SqlDatabase
{
    String getDatabasePath();

    List<String> querySingleColumn(String sql);

    boolean execute(String sql, Object[] parameters);

    List<Map<String, String>> query(String sql, Object[] parameters);

    void beginTransaction();

    void commitTransaction();

    void rollbackTransaction();
}

/*
 * Implements the storage database interface on top of a SQLite helper, passing each call straight
 * through. The no-argument constructor opens a fixed database file at version 1, and the other
 * takes the file name and version.
 */
package com.selnedor.android.cache;

import com.selnedor.android.util.AppContextHolder;
import com.lorvavik.storage.StorageDatabase;

import java.util.List;
import java.util.Map;

public class SocketHostConnection extends StorageDatabase {

    private final StorageDbHelper helper;

    private static final SocketHostConnection defaultInstance = new SocketHostConnection();

    public SocketHostConnection() {
        helper = new StorageDbHelper(AppContextHolder.getAppContext(), "default_devices_android.db", 1);
    }

    public SocketHostConnection(String dbName, int version) {
        helper = new StorageDbHelper(AppContextHolder.getAppContext(), dbName, version);
    }

    @Override
    public boolean execute(String sql, Object[] objects) {
        return helper.execute(sql, objects);
    }

    @Override
    public List<String> querySingleColumn(String sql) {
        return helper.queryColumn(sql);
    }

    @Override
    public List<Map<String, String>> query(String sql, Object[] objects) {
        // Each argument becomes its string form through string concatenation, so 5 becomes 5 and
        // null becomes the text null. A null array passes null to the helper, meaning no bound
        // arguments.
        String[] params = null;
        if (objects != null) {
            params = new String[objects.length];
            for (int i = 0; i < objects.length; i++) {
                params[i] = "" + objects[i];
            }
        }
        return helper.queryMaps(sql, params);
    }

    @Override
    public String getDatabasePath() {
        return helper.getDbName();
    }

    @Override
    public void beginTransaction() {
        helper.beginTx();
    }

    @Override
    public void commitTransaction() {
        // Only marks the transaction successful; the commit itself happens when
        // rollbackTransaction ends it. Ending the transaction without this mark rolls the work
        // back.
        helper.commitTx();
    }

    @Override
    public void rollbackTransaction() {
        helper.endTx();
    }
}

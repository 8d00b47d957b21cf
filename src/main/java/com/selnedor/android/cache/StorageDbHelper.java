/*
 * Opens one SQLite database when constructed and keeps it for all later calls. It offers raw
 * queries as row maps or as a single column, statement execution, and manual transaction control.
 * On first creation the database gets a single key-value table. If the database could not be
 * opened, the field stays null and every method does nothing, returning an empty list or false.
 * Errors inside queries and statements are logged or dropped instead of thrown.
 */
package com.selnedor.android.cache;

import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorvavik.log.SqlLog;
import com.lorvavik.util.FatalLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorageDbHelper extends SQLiteOpenHelper {
    /**
     * Rows pair a text KEY with a text VALUE under an auto-increment ID. IF NOT EXISTS keeps the
     * statement from failing when the table is already there.
     */
    private final String createTableSql = "CREATE TABLE IF NOT EXISTS DEFAULTSTORAGETABLE (ID INTEGER primary key AUTOINCREMENT,KEY TEXT,VALUE TEXT);";
    private SQLiteDatabase database;
    private String dbName;

    public StorageDbHelper(Context context, String dbName, int dbVersion) {
        super(context, dbName, null, dbVersion);
        try {
            this.dbName = dbName;
            // A writable database is tried first. If that throws, the error is logged and a
            // read-only open is tried, and if that also throws, database stays null.
            this.database = this.getWritableDatabase();
        } catch (Exception exception) {
            FatalLog.logFatal(exception);
            try {
                this.database = this.getReadableDatabase();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public synchronized void close() {
        // Closes only the database this helper opened, and does nothing when none was opened.
        if (this.database != null)
            this.database.close();
    }

    public List<Map<String, String>> queryMaps(String sql, String[] args) {
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        if (this.database != null) {
            try {
                SQLiteCursor cursor = (SQLiteCursor) this.database.rawQuery(sql,
                        args);

                // Each row becomes a map from column name to its value as text, and repeated
                // column names collapse into one key.
                String[] columns = cursor.getColumnNames();
                while (cursor.moveToNext()) {
                    Map<String, String> item = new HashMap<String, String>();
                    for (String column : columns) {
                        item.put(column,
                                cursor.getString(cursor.getColumnIndex(column)));
                    }
                    data.add(item);
                }
                cursor.close();
            } catch (Exception exception) {
                SqlLog.error(exception);
            }

        }
        return data;
    }

    public List<String> queryColumn(String sql) {
        List<String> result = new ArrayList<String>();
        if (this.database != null) {
            try {
                SQLiteCursor cursor = (SQLiteCursor) this.database.rawQuery(sql,
                        null);
                String[] fields = cursor.getColumnNames();

                while (cursor.moveToNext()) {
                    // Only the first column of each row is read; other columns are ignored.
                    if (fields.length > 0) {
                        result.add(cursor.getString(cursor
                                .getColumnIndex(fields[0])));
                    }
                }
                cursor.close();
            } catch (Exception exception) {
            }

        }
        return result;
    }

    public boolean execute(String sql, Object[] args) {
        boolean success = false;
        if (this.database != null) {
            try {
                // SQLiteDatabase.execSQL rejects a null argument array, so null is replaced by an
                // empty one.
                this.database.execSQL(sql, (args == null) ? new Object[0] : args);
                success = true;
            } catch (Exception exception) {
                FatalLog.logFatal(exception);
                SqlLog.debug("[StorageDBHelper execSql] error sql:" + sql);
                SqlLog.debug("[StorageDBHelper execSql] error:"
                        + exception.getMessage());
            }
        }
        return success;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created.
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //NOT IMPLEMENTED
    }

    public String getDbName() {
        return this.dbName;
    }

    /**
     * Calls must be paired in this order: beginTx, then commitTx to mark success, then endTx.
     * endTx commits a marked transaction and rolls back an unmarked one.
     */
    public void beginTx() {
        if (this.database != null) {
            this.database.beginTransaction();
        }
    }

    public void commitTx() {
        if (this.database != null) {
            // setTransactionSuccessful throws if no transaction was begun on this thread, so
            // beginTx must come first.
            this.database.setTransactionSuccessful();
        }
    }

    public void endTx() {
        if (this.database != null) {
            this.database.endTransaction();
        }
    }
}

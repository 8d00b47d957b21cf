/*
 * Base for table-backed storage classes, holding one model instance that supplies the table name,
 * column list and the SQL fragments for insert, update and where. The constructor creates the
 * table through the model. Subclasses then write rows with the insert variants and read them
 * through QueryHandler chains started by selectColumns, groupBy, offset or orderBy. Updates go
 * through UpdateHandler or a ParamUpdateHandler from withArgs. Statements run through execSql or
 * rawQuery from BaseStorage, and writes report a boolean success flag. The static helpers build
 * SQL value lists and IN clauses, doubling single quotes inside strings.
 */
package com.lorvavik.storage.db;

import com.lorvavik.client.AppConfig;
import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.lorvavik.log.SqlLog;
import com.lorvavik.storage.BaseStorage;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;

import java.util.List;

public abstract class DBModelStorage<T extends DBModel> extends BaseStorage {

    /**
     * Template instance for the table; reading builds row objects from its runtime class.
     */
    T model;

    public T getModel() {
        return model;
    }

    public String getTableName() {
        return getModel().tableName();
    }

    public DBModelStorage(SqlDatabase sqlDatabase, T model) {
        super(sqlDatabase);
        this.model = model;
        // Table creation runs only for a non-null model.
        if (model != null) {
            model.createTable(sqlDatabase);
        }
    }

    /**
     * OR IGNORE makes SQLite skip a row that breaks a unique or primary-key constraint instead of
     * failing the statement.
     */
    protected final boolean insertIgnore(T item) {
        return doInsert(item, "INSERT OR IGNORE INTO");
    }

    protected final boolean insert(T item) {
        return doInsert(item, "INSERT INTO");
    }

    /**
     * OR REPLACE removes the existing row that conflicts on a unique key and then inserts the new
     * one, so writing the same _id again overwrites it.
     */
    protected final boolean insertOrReplace(T item) {
        return doInsert(item, "INSERT OR REPLACE INTO");
    }

    /**
     * Shared by the three insert variants, which differ only in the statement verb. A null item or
     * an empty insertClause returns false without touching the database.
     */
    private boolean doInsert(T item, String insertType) {
        boolean r = false;
        if (item == null) {
            SqlLog.debug("[DBModelStorage doInsert] return: model is null");
            return r;
        }
        String table = getTableName();

        String insertClause = item.insertClause();

        if (CommonUtil.isEmptyObject(insertClause)) {
            SqlLog.debug("[DBModelStorage doInsert] return: insertClause is null");
            return r;
        }

        // The model's insertClause goes inside the parentheses after the table name. No bound
        // arguments are passed, so every value must already be literal in that text.
        String sql = insertType + " " + table + " (" + insertClause
                + ")";
        SqlLog.info("[DBModelStorage doInsert] sql: " + sql);
        if (execSql(sql, null)) {
            r = true;
        } else {
            SqlLog.debug("[DBModelStorage doInsert] insert failure");
            r = false;
        }
        return r;
    }

    /**
     * Each of these starters creates a fresh handler, so settings from one chain never carry over
     * to another.
     */
    protected QueryHandler selectColumns(String... columns) {
        return new QueryHandler(this).selectColumns(columns);
    }

    protected QueryHandler groupBy(String... columns) {
        return new QueryHandler(this).groupBy(columns);
    }

    public ParamUpdateHandler withArgs(Object... args) {
        return new ParamUpdateHandler(this).withArgs(args);
    }

    public QueryHandler offset(int offset) {
        return new QueryHandler(this).setOffset(offset);
    }

    public QueryHandler orderBy(String orderBy) {
        return new QueryHandler(this).setOrderBy(orderBy);
    }


    protected <T> List<T> findAll() {
        return new QueryHandler(this).fetchAll();
    }

    protected <T> List<T> findAllAs(Class<T> clazz) {
        return new QueryHandler(this).queryAs(clazz);
    }

    protected boolean update(DBModel single) {
        return new UpdateHandler(this).update(single);
    }

    /**
     * Runs DELETE FROM with no WHERE, which removes every row of the table.
     */
    protected boolean deleteAll() {
        String deleteSql = "DELETE FROM " + getTableName();
        if (AppConfig.verbose) SqlLog.trace("[DBModelStorage deleteAll] sql: " + deleteSql);
        if (execSql(deleteSql, null)) {
            return true;
        } else {
            SqlLog.trace("[DBModelStorage deleteAll] " + "failure");
            return false;
        }
    }

    protected boolean delete(DBModel delModel) {

        boolean r = false;

        if (delModel == null) {
            return r;
        }

        String tableName = getTableName();
        // Strips a leading " AND" and then a leading " OR" but keeps the space after it. For
        // example " AND _id=3" becomes " _id=3". The WHERE concatenation below relies on that
        // leading space because it adds none.
        String whereClause = removePrefix(removePrefix(delModel.whereClause(), " AND"), " OR");
        String deleteSql = "delete FROM " + tableName;
        // If the model yields no valid where clause, the statement has no WHERE and deletes all
        // rows.
        if (CommonUtil.isValid(whereClause)) {
            deleteSql += " WHERE" + whereClause;
        }

        if (AppConfig.verbose) SqlLog.trace("[DBModelStorage delete] sql: " + deleteSql);
        if (execSql(deleteSql, null)) {
            r = true;
        } else {
            SqlLog.trace("[DBModelStorage delete] failure");
            r = false;
        }

        return r;
    }

    /**
     * Removes the prefix once and only at the very start; a null src or prefix returns src
     * unchanged.
     */
    public static String removePrefix(String src, String prefix) {
        String r = src;
        if (src == null || prefix == null) {
            return r;
        }
        if (src.startsWith(prefix)) {
            r = src.substring(prefix.length());
        }
        return r;
    }

    /**
     * Strips one trailing occurrence, e.g. "1,2," becomes "1,2". Because pos must be above 0, a
     * string that is exactly the suffix is returned unchanged.
     */
    public static String removeSuffix(String src, String prefix) {
        String r = src;
        if (src == null || prefix == null) {
            return r;
        }
        int pos = src.lastIndexOf(prefix);
        if (pos > 0 && pos + prefix.length() == src.length()) {
            r = src.substring(0, pos);
        }
        return r;
    }

    public static List<String> listTableNames(SqlDatabase sqlDatabase) {
        // sqlite_master lists the schema objects, and the type filter keeps tables while dropping
        // indexes, views and triggers.
        return sqlDatabase.querySingleColumn("SELECT name FROM sqlite_master WHERE type = 'table'");
    }

    /**
     * Counts rows by selecting count(firstColumn) as totalCount, which runSelect copies onto the
     * returned model; 42 matching rows give totalCount() of 42. count of a column skips NULLs in
     * that column. An empty column list or no result row yields 0.
     */
    public int count2() {
        List<String> columnsList = getModel().columnsList();
        int totalCount = 0;
        if (columnsList.size() == 0) {
            return 0;
        }
        DBModel totalCountModel = selectColumns("count(" + columnsList.get(0) + ") as totalCount").<T>first();
        if (totalCountModel != null) {
            totalCount = totalCountModel.totalCount();
        }
        return totalCount;
    }

    public List<T> getAll() {
        return findAll();
    }


    /**
     * Joins values for a SQL list: strings are single-quoted with inner quotes doubled, and other
     * values use toString. For example ["a'b", 5] gives 'a''b',5, and an empty array gives an
     * empty string.
     */
    public String toSqlValues(Object[] array) {
        String r = "";
        for (Object object : array) {
            if (object.getClass() == String.class) {
                r += "'" + ((String) object).replace("'", "''") + "'" + ",";
            } else {
                r += object + ",";
            }
        }
        r = removeSuffix(r, ",");
        return r;
    }

    /**
     * Boxes each int so that int arrays can feed the Object-based helpers.
     */
    public Object[] toObjectArray(int[] array) {
        Object[] r = new Object[array.length];
        for (int i = 0; i < array.length; i++) {
            r[i] = array[i];
        }
        return r;
    }


    /**
     * Returns 1=1 for a null or empty list so the result can be ANDed into a where clause without
     * filtering anything.
     */
    public String buildInClause(String colName, List<?> list) {

        if (CommonUtil.isEmptyObject(list)) {
            return "1=1";
        }

        String r = colName + " in (";
        // Null entries and unsupported types are logged and skipped. For example, with column name
        // col, ["x", 7, null] gives col in ('x',7).
        for (Object obj : list) {
            if (obj == null) {
                FatalLog.logFatal("value is null BaseStorage->getInClause:" + obj);
                continue;
            }
            if (obj instanceof String) {
                r += "'" + ((String) obj).replace("'", "''") + "',";
            } else if (obj.getClass() == Integer.TYPE
                    || obj.getClass() == Integer.class
                    || obj.getClass() == Float.TYPE
                    || obj.getClass() == Float.class
                    || obj.getClass() == Long.TYPE
                    || obj.getClass() == Long.class
                    || obj.getClass() == Double.TYPE
                    || obj.getClass() == Double.class) {
                r += obj + ",";
            } else {
                FatalLog.logFatal("unknown type BaseStorage->getInClause:" + obj);
            }
        }
        r = removeSuffix(r, ",");
        r += ")";
        return r;
    }
}

/*
 * Delete step of the handler chain, working on the args array set by withArgs: its first element
 * is the where text and the rest are its bound values. It checks the placeholder count, then runs
 * DELETE with those values.
 */
package com.lorvavik.storage.db;

import com.lorvavik.client.AppConfig;
import com.lorvavik.log.SqlLog;

public class DeleteHandler extends QueryHandler {

    public DeleteHandler(DBModelStorage storage) {
        super(storage);
    }

    /**
     * A parameter-count mismatch or any other exception is logged and reported as false.
     */
    public boolean delete() {
        try {
            checkParamCount(args);
            return deleteWhere(whereClause(args), dropWhereArg(args));
        } catch (Exception exception) {
            SqlLog.error(exception);
        }
        return false;
    }

    // run delete
    private boolean deleteWhere(String whereClause, Object[] where) {
        String deleteSql = "DELETE FROM " + storage.getModel().tableName();
        boolean r = false;
        // Without a where clause nothing is executed and false is returned, so this handler never
        // deletes every row.
        if (whereClause != null) {
            deleteSql += " WHERE " + whereClause;
            if (AppConfig.verbose) SqlLog.info("[DeleteHandler onDelete] sql: " + deleteSql);
            if (storage.execSql(deleteSql, where)) {
                r = true;
            } else {
                SqlLog.trace("[DBModelStorage deleteAll] failure");
                r = false;
            }
        }
        return r;
    }
}

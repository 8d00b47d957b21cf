/*
 * Update step of the handler chain: validates the withArgs array, splits it into where text and
 * bound values, and runs UPDATE with the model's updateClause as the SET list.
 */
package com.lorvavik.storage.db;

import com.lorvavik.client.AppConfig;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.lorvavik.log.SqlLog;

public class UpdateHandler extends DeleteHandler {

    public UpdateHandler(DBModelStorage storage) {
        super(storage);
    }

    public boolean update(DBModel model) {

        try {
            checkParamCount(args);
            // A parameter-count mismatch or any other exception is logged and reported as false.
            return updateWhere(whereClause(args), dropWhereArg(args), model);
        } catch (Exception exception) {
            SqlLog.error(exception);
            return false;
        }
    }

    // run update
    private boolean updateWhere(String whereClause, Object[] where, DBModel model) {
        String updateSql = "UPDATE " + storage.getModel().tableName();
        updateSql += " SET ";
        updateSql += model.updateClause();
        // With no where clause the UPDATE still runs and changes every row of the table.
        if (whereClause != null) {
            updateSql = updateSql + " WHERE " + whereClause;
            if (AppConfig.verbose)
                SqlLog.info("[UpdateHandler onUpdate] sql: " + updateSql);
        }

        boolean r;
        if (storage.execSql(updateSql, where)) {
            r = true;
        } else {
            SqlLog.trace("[DBModelStorage Update] failure");
            r = false;
        }

        return r;
    }

}

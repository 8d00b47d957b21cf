/*
 * Bundles a list of Table_message rows, a list of Table_userinfo rows and two cursor values, each
 * set independently through its own setter.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;

import java.util.List;

public class GetAllMessagesBody {
    List<Table_message> list;

    public List<Table_message> getList() {
        return list;
    }

    public void setList(List<Table_message> list) {
        this.list = list;
    }

    /**
     * A primitive long, so it reads 0 when never set instead of null, and an unset cursor cannot
     * be told apart from a real 0.
     */
    long lastCursorId;

    public long getLastCursorId() {
        return lastCursorId;
    }

    public void setLastCursorId(long lastCursorId) {
        this.lastCursorId = lastCursorId;
    }

    List<Table_userinfo> userInfos;

    public List<Table_userinfo> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<Table_userinfo> userInfos) {
        this.userInfos = userInfos;
    }

    /**
     * Separate from lastCursorId; neither is derived from or checked against the other here, and
     * it also defaults to 0.
     */
    long lastOnlineCursorId;

    public long getLastOnlineCursorId() {
        return lastOnlineCursorId;
    }

    public void setLastOnlineCursorId(long lastOnlineCursorId) {
        this.lastOnlineCursorId = lastOnlineCursorId;
    }
}

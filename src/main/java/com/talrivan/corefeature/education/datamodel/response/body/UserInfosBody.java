/*
 * Carries a list of Table_userinfo rows together with an isEnd flag.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;

import java.util.List;

public class UserInfosBody {
    List<Table_userinfo> list;

    public List<Table_userinfo> getList() {
        return list;
    }

    public void setList(List<Table_userinfo> list) {
        this.list = list;
    }

    /**
     * An int rather than a boolean, stored as given and reading 0 until set.
     */
    int isEnd;

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }
}

/*
 * Pairs a grade group id with its chengyu units, and each element is the database row class
 * Table_grade_chengyu_unit itself rather than a separate response bean.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu_unit;

import java.io.Serializable;
import java.util.List;

/**
 * The chengyu units of one grade group.
 */
public class GradeChengyuUnits implements Serializable {

    int gid;
    List<Table_grade_chengyu_unit> list;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public List<Table_grade_chengyu_unit> getList() {
        return list;
    }

    public void setList(List<Table_grade_chengyu_unit> list) {
        this.list = list;
    }
}

package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem_unit;

import java.io.Serializable;
import java.util.List;

/**
 * The poems of one grade group.
 */
public class GradePoemUnits implements Serializable {

    long gid;
    List<Table_grade_poem_unit> list;

    public long getGid() {
        return gid;
    }

    public List<Table_grade_poem_unit> getList() {
        return list;
    }
}

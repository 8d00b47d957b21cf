/*
 * Wraps a list of Table_chinese_unit rows; the setter keeps the given reference and the getter
 * returns it unchanged, null until set.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;

import java.util.List;

public class GetChineseCourseUnitsBody {
    List<Table_chinese_unit> list;

    public List<Table_chinese_unit> getList() {
        return list;
    }

    public void setList(List<Table_chinese_unit> list) {
        this.list = list;
    }
}

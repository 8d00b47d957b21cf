/*
 * Wraps a list of Table_chinese_tiku_unit rows; the reference is stored and returned as is, and it
 * is null until setList runs.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_unit;

import java.util.List;

public class GetChineseTikuUnitsBody {
    List<Table_chinese_tiku_unit> list;

    public List<Table_chinese_tiku_unit> getList() {
        return list;
    }

    public void setList(List<Table_chinese_tiku_unit> list) {
        this.list = list;
    }
}

/*
 * Wraps a list of Table_math_tiku_unit rows behind a getter and setter; the field is null until
 * setList stores a list.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.database.Table_math_tiku_unit;

import java.util.List;

public class GetMathTikuUnitsBody {
    List<Table_math_tiku_unit> list;

    public List<Table_math_tiku_unit> getList() {
        return list;
    }

    public void setList(List<Table_math_tiku_unit> list) {
        this.list = list;
    }
}

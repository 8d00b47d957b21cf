/*
 * Wraps a list of Table_taketime rows behind a getter and setter; the list is stored by reference
 * and starts null.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.database.Table_taketime;

import java.util.List;

public class GetAllTimeBody {
    List<Table_taketime> list;

    public List<Table_taketime> getList() {
        return list;
    }

    public void setList(List<Table_taketime> list) {
        this.list = list;
    }
}

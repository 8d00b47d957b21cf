/*
 * Wraps a list of ParentBean entries, stored by reference through setList and returned as is, null
 * until set.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.bean.ParentBean;

import java.util.List;

public class GetParentsResponseBody {
    List<ParentBean> list;

    public List<ParentBean> getList() {
        return list;
    }

    public void setList(List<ParentBean> list) {
        this.list = list;
    }
}

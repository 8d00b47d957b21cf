/*
 * Wraps a list of TeachBean entries that can be passed to the constructor or set later.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.bean.TeachBean;

import java.util.List;

public class GetTeachOutlineBody {

    public GetTeachOutlineBody() {
    }

    public GetTeachOutlineBody(List<TeachBean> list) {
        this.list = list;
    }

    /**
     * Declared after the constructors that assign it; the no-argument constructor leaves it null.
     */
    List<TeachBean> list;

    public List<TeachBean> getList() {
        return list;
    }

    public void setList(List<TeachBean> list) {
        this.list = list;
    }
}

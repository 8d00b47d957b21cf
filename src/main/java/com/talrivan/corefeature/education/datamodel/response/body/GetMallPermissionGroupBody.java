/*
 * Wraps a list of PermissionGroupBean entries; the setter keeps the given reference and the getter
 * returns it, null until set.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.bean.PermissionGroupBean;

import java.util.List;

public class GetMallPermissionGroupBody {
    List<PermissionGroupBean> list;

    public List<PermissionGroupBean> getList() {
        return list;
    }

    public void setList(List<PermissionGroupBean> list) {
        this.list = list;
    }
}

/*
 * Mutable holder for a list of teaching detail beans; the getter returns the stored reference,
 * which is null until the setter is called.
 */
package com.talrivan.corefeature.education.handler.b;

import com.talrivan.corefeature.education.datamodel.bean.TeachDetailBean;

import java.util.List;

public class TeachDetailHolder {
    List<TeachDetailBean> teachDetails;

    public List<TeachDetailBean> getTeachDetails() {
        return teachDetails;
    }

    public void setTeachDetails(List<TeachDetailBean> teachDetails) {
        this.teachDetails = teachDetails;
    }
}

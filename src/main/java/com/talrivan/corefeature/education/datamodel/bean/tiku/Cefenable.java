/*
 * Exposes a PlanTestScoreBean that can be read and replaced, group and in-group names, a title and
 * a real uuid, on top of PermissionInfo and Serializable.
 */
package com.talrivan.corefeature.education.datamodel.bean.tiku;

import com.talrivan.corefeature.education.datamodel.bean.plan.PlanTestScoreBean;
import com.talrivan.corefeature.education.permission.PermissionInfo;

import java.io.Serializable;

public interface Cefenable extends PermissionInfo, Serializable {
    PlanTestScoreBean cefenBean();
    String groupName();
    String nameInGroup();
    void valueCefenBean(PlanTestScoreBean planTestScoreBean);
    String title();
    String realUuid();
}

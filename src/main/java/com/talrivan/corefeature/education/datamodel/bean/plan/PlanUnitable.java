/*
 * Describes a unit inside a plannable book. It combines total counts, permission data and the
 * Cefenable contract, and links back to its book through toBook and to a Plan through toPlan.
 */
package com.talrivan.corefeature.education.datamodel.bean.plan;

import com.lorvavik.datamodel.bean.TotalCountable;
import com.talrivan.corefeature.education.datamodel.bean.JSGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Cefenable;
import com.talrivan.corefeature.education.permission.PermissionInfo;

public interface PlanUnitable extends TotalCountable, PermissionInfo, Cefenable {

    String unitKey();

    String getName();

    JSGeneratorBean jsGeneratorBean();

    Plan toPlan();

    PlanBookable toBook();

    int getUnitidOrder();

    String getDparam();

    TrainStaticsBean statics();

    boolean tryTest();

    boolean freeTest();

}

/*
 * Computes the chart beans for one plan and sends them back to its PlanDetailRow. execute limits
 * the data to the day containing owner.statTime, or passes 0 for both bounds when statTime is 0.
 * It builds the beans with the owner's helper, logs the elapsed time, and posts a
 * PlanStatsDeliveryTask with the result through DispatchFacade.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.TimeUtils;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.draralia.module.common.model.bean.LearnAxisAcitivityBean;

import java.util.List;

class PlanStatsLoadTask implements ActionListener {

    final PlanDetailRow owner;
    final AbstractPlan plan;

    PlanStatsLoadTask(PlanDetailRow owner, AbstractPlan plan) {
        this.owner = owner;
        this.plan = plan;
    }


    @Override
    public void execute() {
        long st1 = TimeUtils.now();
        // Both bounds come from the same statTime, so any nonzero value yields one whole day.
        long t1 = owner.statTime == 0 ? 0 : CommonUtil.startOfDay(owner.statTime);
        long t2 = owner.statTime == 0 ? 0 : CommonUtil.endOfDay(owner.statTime);
        List<LearnAxisAcitivityBean> beans = owner.helper.buildFromPlan(this.plan, t1, t2);
        TimeUtils.logElapsed("plan detail统计分析:", st1);
        DispatchFacade.post(new PlanStatsDeliveryTask(this, beans));
    }

}

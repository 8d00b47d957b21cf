/*
 * Continues a training plan after a boolean step: on true it asks the plan for the next unit of a
 * given book. When there is no unit it removes a message key from the clock; otherwise it updates
 * a clock item with the unit, its train type and the train setting.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanUnitable;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.util.List;

/**
 * Runs once the boolean step finishes; on false it does nothing, so no toast and no train start.
 */
class NextUnitTrainCallback implements Callback<Boolean> {

    final HomeworkPlanManager planManager;

    final AbstractPlan abstractPlan;

    final PlanBookable nextBook;

    /**
     * Used only to choose the next unit; the separate setting field is what goes to the clock
     * update.
     */
    final TrainSettingBean unitSetting;

    /**
     * The history list and unitOffset go to nextUnit as captured, so changes made to the list's
     * contents after construction are seen when execute runs.
     */
    final List history;

    final int unitOffset;

    /**
     * First argument of the clock update; it is not used when no unit is found.
     */
    final Object context;

    final TrainSettingBean setting;

    NextUnitTrainCallback(HomeworkPlanManager planManager, AbstractPlan abstractPlan, PlanBookable nextBook, TrainSettingBean unitSetting, List history, int unitOffset, Object context, TrainSettingBean setting) {
        this.planManager = planManager;
        this.abstractPlan = abstractPlan;
        this.nextBook = nextBook;
        this.unitSetting = unitSetting;
        this.history = history;
        this.unitOffset = unitOffset;
        this.context = context;
        this.setting = setting;
    }

    @Override
    public void execute(Boolean aBoolean) {
        if (aBoolean) {
            // The next unit depends on the book, the unit setting, the history and the offset
            // captured at construction.
            PlanUnitable nextUnit = this.abstractPlan.nextUnit(this.nextBook, this.unitSetting, this.history, this.unitOffset);
            // A null unit means the bank has nothing left to offer, so the user is told instead of
            // a train being started.
            if (nextUnit == null) {
                // The key removed is the message text itself.
                ClientContext.getInstance().getClock().removeKey("本题库暂无题目");
            } else {
                // typeOf is called through a null-typed reference, so it must be static; the train
                // type comes from the unit key alone.
                ClientContext.getInstance().getClock().updateItem(this.context, ((TrainHelper.KeyBuilder) null).typeOf(nextUnit.unitKey()), nextUnit, this.setting, 152);
            }
        }
    }
}

/*
 * First stage of building the plan home list: runs statics on each plan in the list, then posts
 * PlanViewBuildRunnable. That runnable builds the rows from this task's list, plan and activity.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;

import java.util.ArrayList;
import java.util.Iterator;

class PlanStaticsTask implements ActionListener {
    final NewPlanHomeActivity activity;
    /**
     * Read both here and by PlanViewBuildRunnable through this task.
     */
    final ArrayList list;
    final AbstractPlan plan;

    PlanStaticsTask(NewPlanHomeActivity base, ArrayList list, AbstractPlan plan) {
        this.activity = base;
        this.list = list;
        this.plan = plan;
    }

    @Override
    public void execute() {
        // A null list skips the statics step but still posts the view build.
        if(list != null) {
            for(Iterator i = list.iterator(); i.hasNext();) {
                AbstractPlan tmp = (AbstractPlan)i.next();
                tmp.statics();
            }
        }
        //把耗时的放这里
        DispatchFacade.post(new PlanViewBuildRunnable(this));
    }
}

/*
 * Second stage of the plan home build. It hides the progress dialog and rebuilds the activity's
 * list: a header, the main plan's row, a divider, one item row per plan in the task's list and a
 * tall trailing row. It then tells the adapter once that the data changed. It also keeps the first
 * item row as the activity's guide row if none was set yet.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.graphics.Color;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.education.niuwa.libwh.function.plan.row.PlanBeanItemRow;

import java.util.Iterator;

class PlanViewBuildRunnable implements Runnable {
    final PlanStaticsTask task;

    PlanViewBuildRunnable(PlanStaticsTask base) {
        this.task = base;
    }

    @Override
    public void run() {
        ProgressDialogManager.dismiss(task.activity.asBaseActivity());
        task.activity.adapter.refresh();
        task.activity.adapter.getRowList().append(task.activity.headerRow);
        // The main plan's row sits above the divider; the per-plan rows follow it.
        task.activity.adapter.addAbstractPlanRow(task.plan);
        task.activity.adapter.addDivider(Color.parseColor("#f5f5f5"), DensityUtils.dpToPx(10));
        for(Iterator i = task.list.iterator(); i.hasNext();) {
            AbstractPlan tmp = (AbstractPlan)i.next();
            // Each item row is built with the activity's unitKey and 1, and gets a callback that
            // reloads the plan.
            PlanBeanItemRow row = task.activity.adapter.addPlanItem(tmp, task.activity.unitKey, 1, new Callback<View>() {
                @Override
                public void execute(View v) {
                    // Called after a mission reward is claimed: reload so the row shows the next mission.
                    task.activity.reloadCurrentPlan();
                }
            });
            // The guide row is set only while it is null, so once set, later rows and later
            // rebuilds keep that same row until something else clears the field.
            if(task.activity.guideRow == null) {
                task.activity.guideRow = row;
            }
        }
        // A blank 300 dp row is added after the items.
        task.activity.adapter.addRow(DensityUtils.dpToPx(300));
        // A single notify runs after all rows are added, rather than one per row.
        task.activity.adapter.notifyDataSetChanged();
    }
}

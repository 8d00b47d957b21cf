/*
 * Holds the row, the homework bean and the statistics bean, and leaves all the UI work to the row.
 * When the plan number is positive, the row runs its book-update check and reports back through a
 * Callback. Pre-training opens with the same bean and statistics bean only when that callback
 * reports true. Otherwise the row shows its delete dialog for this bean with a fixed error
 * message.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanStaticsBean;

/**
 * Opens the recite plan after making sure word books are current; a missing or non-positive plan
 * number instead offers deletion.
 */
class RecitePlanClickListener implements View.OnClickListener {
    final HomeworkItemRow row;
    final HomeworkItemBean bean;
    final PlanStaticsBean staticsBean;

    RecitePlanClickListener(HomeworkItemRow row, HomeworkItemBean bean, PlanStaticsBean staticsBean) {
        this.row = row;
        this.bean = bean;
        this.staticsBean = staticsBean;
    }

    @Override
    public void onClick(View v) {
        // getNum() of 0 or less is treated as a broken plan.
        if (bean.getPlanSetting() != null && bean.getPlanSetting().getNum() > 0) {
            row.checkBookUpdates(new Callback<Boolean>() {
                @Override
                public void execute(Boolean result) {
                    // A null or false result means the update check did not allow training, so
                    // nothing opens and no message is shown here.
                    if (result != null && result) {
                        row.openRecitePreTrain(bean, staticsBean);
                    }
                }
            });
        } else {
            row.showDeleteDialog(bean, "参数错误，请删除后，重新添加该计划！");
        }
    }
}

/*
 * Tab check listener that records the checked state on the tab's bean, shows a progress dialog,
 * and posts SuperFuncRefreshRunnable to refresh the scores and close that dialog.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.talrivan.education.niuwa.libwh.function.main.row.TabCheckScoreRow;

class SuperFuncSelectCallback implements TabCheckScoreRow.TabCheckListener {

    final QuestionBankSuperFuncActivity activity;

    SuperFuncSelectCallback(QuestionBankSuperFuncActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChecked(KeyValueBean keyValueBean, boolean checked) {
        if (checked) {
            // A checked tab's bean holds the string "select"; an unchecked one holds null.
            keyValueBean.setValue("select");
        } else {
            keyValueBean.setValue(null);
        }
        ProgressDialogManager.show(this.activity.asBaseActivity());
        // The refresh is posted through DispatchFacade, not run inline; the posted runnable
        // refreshes and then dismisses the dialog shown just above.
        DispatchFacade.post(new SuperFuncRefreshRunnable(this));
    }
}

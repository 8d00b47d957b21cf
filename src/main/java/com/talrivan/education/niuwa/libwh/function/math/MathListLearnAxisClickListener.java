/*
 * Click handler on the title section row that MathListPopulateTask inserts. It opens
 * LearnAxisActivity from the list activity.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

import com.draralia.module.common.activity.LearnAxisActivity;

class MathListLearnAxisClickListener implements View.OnClickListener {
    final MathListPopulateTask populateTask;

    MathListLearnAxisClickListener(MathListPopulateTask mathListPopulateTask) {
        this.populateTask = mathListPopulateTask;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Passes the same id array {1} that MathListLoadTask uses to build the list.
        LearnAxisActivity.start(new int[]{1}, false, this.populateTask.loadTask.activity.asBaseActivity(), 152);
    }
}

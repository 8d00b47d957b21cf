/*
 * An ActionListener that refreshes the current fragment's words, then the function list, and
 * finally calls addToPlan, in that order.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import com.lorvavik.util.ActionListener;
import com.talrivan.education.niuwa.libwh.function.english.fragment.ReciteBookPreTrainFragment;

class ReciteRefreshTask implements ActionListener {
    final EnglishReciteBookPreTrainActivity activity;

    ReciteRefreshTask(EnglishReciteBookPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        ReciteBookPreTrainFragment r = this.activity.getCurrentFragment2();
        // There is no null check here, so the activity must already have a current fragment when
        // this runs.
        r.refreshWords();
        this.activity.refreshFunctionList();
        this.activity.addToPlan();
    }
}

/*
 * Runs when the first step's tag hint is dismissed: it records that in a static flag and opens the
 * quick-add hint.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import com.lorvavik.util.ActionListener;

/**
 * After the tag hint the quick-add hint follows; the tag hint is not shown again in this process.
 */
class TagHintDismissCallback implements ActionListener {
    final HomeworkFirstStepActivity activity;

    TagHintDismissCallback(HomeworkFirstStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Static, so the flag outlives this activity and holds for any later first-step screen in
        // the same process.
        HomeworkFirstStepActivity.tagHintShown = true;
        activity.showQuickAddDialog();
    }
}

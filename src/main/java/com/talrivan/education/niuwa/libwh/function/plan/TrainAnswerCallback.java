package com.talrivan.education.niuwa.libwh.function.plan;

import com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

/**
 * Answer callback that saves the answer with the time taken, then shows the result dialog, which
 * advances on next.
 */
class TrainAnswerCallback implements StringListener {
    final TikuTypeTwelveTrainActivity$1 activity;
    final long time;

    TrainAnswerCallback(TikuTypeTwelveTrainActivity$1 base, long time) {
        this.activity = base;
        this.time = time;
    }

    @Override
    public void onValue(String value) {
        // The elapsed time is the current time minus the start time, in milliseconds. For example,
        // 12000 - 2000 = 10000.
        activity.outerActivity.saveAnswer(activity.table, activity.bean, value, System.currentTimeMillis() - time);
        AnswerCorrectDialog dialog = AnswerCorrectDialog.newInstance(new AnswerCorrectDialog.OnDialogFragmentClickListener() {
            @Override
            public void onNext() {
                activity.outerActivity.goNext();
            }
        });
        dialog.show(activity.outerActivity.getFragmentManager(), null);
    }
}

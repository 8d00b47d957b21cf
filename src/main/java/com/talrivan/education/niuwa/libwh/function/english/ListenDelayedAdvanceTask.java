/*
 * An ActionListener that, when executed, schedules the listening activity's advance after a delay
 * that depends on the speed setting.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.selnedor.android.h.activity.BaseActivity;
import com.lorvavik.util.ActionListener;

class ListenDelayedAdvanceTask implements ActionListener {
    final EnglishTrainListenActivity activity;

    ListenDelayedAdvanceTask(EnglishTrainListenActivity activity) {
        this.activity = activity;
    }

    /**
     * The delay is (speedLevel + 1) * 2000 ms: speedLevel 0 waits 2 s and speedLevel 2 waits 6 s
     * before a ListenDelayedAdvanceRunnable calls onNextPressed.
     */
    @Override
    public void execute() {
        ((BaseActivity) activity).postDelayedTask(new ListenDelayedAdvanceRunnable(this), (activity.speedLevel + 1) * 2000);
    }
}

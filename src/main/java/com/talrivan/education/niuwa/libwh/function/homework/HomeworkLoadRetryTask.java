/*
 * Binds a daily homework bean to the list, but only when the RecyclerView exists and is not
 * computing a layout. Otherwise it posts HomeworkLoadDelayedTask with a 1000L delay.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import com.selnedor.android.h.activity.BaseActivity;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkDailyBean;

class HomeworkLoadRetryTask implements Runnable {
    final HomeworkActivity activity;
    final HomeworkDailyBean bean;

    HomeworkLoadRetryTask(HomeworkActivity homeworkActivity, HomeworkDailyBean homeworkDailyBean) {
        this.activity = homeworkActivity;
        this.bean = homeworkDailyBean;
    }

    @Override // java.lang.Runnable
    public void run() {
        // RecyclerView rejects adapter changes during a layout pass, and the view is also missing
        // before setup, so either case defers the bind.
        if (this.activity.recyclerView != null && !this.activity.recyclerView.isComputingLayout()) {
            this.activity.bindHomework(this.bean);
        } else {
            ((BaseActivity) this.activity).postDelayedTask(new HomeworkLoadDelayedTask(this), 1000L);
        }
    }
}

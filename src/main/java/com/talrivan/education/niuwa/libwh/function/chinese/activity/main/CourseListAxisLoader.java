/*
 * Builds the home list's learn-axis entries with fixed arguments from the activity's
 * LearnAxisHandler. It then posts a CourseListAxisUpdater, so the adapter changes only on the UI
 * thread, whatever thread ran execute.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.main;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.model.bean.LearnAxisAcitivityBean;

import java.util.List;

/**
 * Loads the learn-axis entries,
 * posts result to CourseListAxisUpdater on the UI thread.
 */
class CourseListAxisLoader implements ActionListener {
    final ChineseListActivity activity;

    CourseListAxisLoader(ChineseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        List<LearnAxisAcitivityBean> beans = activity.taskHandler.buildFromIds(new int[]{4}, 0, 1, false);
        activity.runOnUiThread(new CourseListAxisUpdater(this, beans));
    }
}

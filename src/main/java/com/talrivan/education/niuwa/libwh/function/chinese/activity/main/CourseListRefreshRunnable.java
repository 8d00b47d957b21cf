/*
 * refreshData submits this to TaskExecutor, and it runs dataLoader.refresh. Results arrive in the
 * handler's callback.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.main;

class CourseListRefreshRunnable implements Runnable {
    final ChineseListActivity activity;

    CourseListRefreshRunnable(ChineseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dataLoader.refresh();
    }
}

/*
 * Runnable that, when run, makes the confirm activity's refresh layout start an automatic refresh.
 */
package com.talrivan.education.niuwa.libwh.function.english;

class OnlineQuestionsConfirmRunnable implements Runnable {
    final OnlineQuestionsConfirmActivity activity;

    OnlineQuestionsConfirmRunnable(OnlineQuestionsConfirmActivity onlineQuestionsConfirmActivity) {
        this.activity = onlineQuestionsConfirmActivity;
    }

    public void run() {
        this.activity.refreshLayout.autoRefresh();
    }
}

/*
 * Runs after LoadWordsTask has filled the word list: it dismisses the loading dialog, then shows
 * the first word through goToNext.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import com.selnedor.android.progress.dialog.ProgressDialogManager;

class RefreshRunnable implements Runnable {
    final LoadWordsTask task;

    RefreshRunnable(LoadWordsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ProgressDialogManager.dismiss(task.activity.asBaseActivity());
        task.activity.goToNext();
    }
}

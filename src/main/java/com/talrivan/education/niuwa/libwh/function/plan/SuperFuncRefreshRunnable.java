/*
 * Posted by SuperFuncSelectCallback; when run, it refreshes the activity's scores and then
 * dismisses the progress dialog that the callback showed, reaching the activity through the
 * callback's field.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.selnedor.android.progress.dialog.ProgressDialogManager;

class SuperFuncRefreshRunnable implements Runnable {

    final SuperFuncSelectCallback selectCallback;

    SuperFuncRefreshRunnable(SuperFuncSelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    @Override
    public void run() {
        this.selectCallback.activity.refreshScores();
        ProgressDialogManager.dismiss(this.selectCallback.activity.asBaseActivity());
    }
}

/*
 * Posted last by MoziPreviewTask; running it notifies the mozi adapter that its rows were rebuilt.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

class MoziPreviewFinishRunnable implements Runnable {
    final MoziPreviewTask task;

    MoziPreviewFinishRunnable(MoziPreviewTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.adapter.notifyDataSetChanged();
    }
}

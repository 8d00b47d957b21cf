/*
 * Posted at the end of CizuPreviewTask.execute; it notifies the cizu adapter so the rows just
 * added are drawn.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

class CizuPreviewFinishRunnable implements Runnable {
    final CizuPreviewTask task;

    CizuPreviewFinishRunnable(CizuPreviewTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.adapter.notifyDataSetChanged();
    }
}

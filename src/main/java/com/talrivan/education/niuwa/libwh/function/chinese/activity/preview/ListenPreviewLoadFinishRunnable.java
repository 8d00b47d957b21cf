/*
 * Posted by ListenPreviewLoadTask only when the unit was found; it notifies the listen adapter so
 * the rebuilt rows appear.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

class ListenPreviewLoadFinishRunnable implements Runnable {
    final ListenPreviewLoadTask task;

    ListenPreviewLoadFinishRunnable(ListenPreviewLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.adapter.notifyDataSetChanged();
    }
}

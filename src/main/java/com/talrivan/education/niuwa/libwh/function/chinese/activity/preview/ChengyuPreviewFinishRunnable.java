/*
 * Posted by ChengyuPreviewTask after it adds rows; running it tells the chengyu activity's adapter
 * to redraw the list.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

class ChengyuPreviewFinishRunnable implements Runnable {
    final ChengyuPreviewTask task;

    ChengyuPreviewFinishRunnable(ChengyuPreviewTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.adapter.notifyDataSetChanged();
    }
}

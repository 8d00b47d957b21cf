/*
 * Holds a fixed item index so that scrolling WeixinTeachListActivity to that item can be put off
 * until run is called.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

class SelectTabRunnable implements Runnable {
    final int index;
    final WeixinTeachListActivity activity;

    SelectTabRunnable(WeixinTeachListActivity activity2, int i) {
        this.activity = activity2;
        this.index = i;
    }

    @Override
    public void run() {
        this.activity.scrollToItem(this.index);
    }
}

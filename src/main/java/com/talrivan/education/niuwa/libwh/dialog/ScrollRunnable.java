/*
 * Starts a scroll on the group's scroller from the origin by scrollLimit along the y axis over the
 * given duration. It then invalidates the group so the next draw picks up the scroll.
 */
package com.talrivan.education.niuwa.libwh.dialog;

class ScrollRunnable implements Runnable {
    final MyViewGroup group;

    ScrollRunnable(MyViewGroup group, int duration) {
        this.group = group;
        this.duration = duration;
    }

    final int duration;

    @Override
    public void run() {
        group.scroller.startScroll(0, 0, 0, this.group.scrollLimit, duration);
        group.invalidate();
    }
}

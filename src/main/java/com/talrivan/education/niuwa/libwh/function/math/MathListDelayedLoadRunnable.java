/*
 * Runnable that calls the activity's scrollToGroup again, using the position and offset saved on
 * the scroll listener that posted it.
 */
package com.talrivan.education.niuwa.libwh.function.math;

class MathListDelayedLoadRunnable implements Runnable {
    final MathListScrollListener scrollListener;

    MathListDelayedLoadRunnable(MathListScrollListener mathListScrollListener) {
        this.scrollListener = mathListScrollListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.scrollListener.activity.scrollToGroup(this.scrollListener.position, this.scrollListener.offset);
    }
}

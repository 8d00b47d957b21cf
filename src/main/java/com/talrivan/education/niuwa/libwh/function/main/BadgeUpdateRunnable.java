/*
 * Applies an unread count to the badge on the home activity's action button, using the count
 * captured when HomeBadgeUpdateCallback created this runnable.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

class BadgeUpdateRunnable implements Runnable {

    final HomeBadgeUpdateCallback parent;
    final int count;

    BadgeUpdateRunnable(HomeBadgeUpdateCallback homebadgeupdatecallback, int i) {
        parent = homebadgeupdatecallback;
        count = i;
    }

    @Override
    public void run() {
        // A count of 3 shows the badge with 3, while a count of zero or below hides it with
        // INVISIBLE, which keeps its layout space.
        if (count > 0) {
            parent.activity.getActionButton().getBadgeNumView().setVisibility(View.VISIBLE);
            parent.activity.getActionButton().getBadgeNumView().setTextCount(count);
        } else {
            parent.activity.getActionButton().getBadgeNumView().setVisibility(View.INVISIBLE);
        }
    }
}

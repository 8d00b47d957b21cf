/*
 * Scroll-down button on the permission group page. After recording the click, it hides itself and
 * scrolls the page's scroll view fully to the bottom.
 */
package com.draralia.module.common.activity;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class ScrollDownClickListener implements View.OnClickListener {

    final PermissionGroupActivity activity;

    ScrollDownClickListener(PermissionGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("向下按钮");
        view.setVisibility(View.GONE);
        activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}

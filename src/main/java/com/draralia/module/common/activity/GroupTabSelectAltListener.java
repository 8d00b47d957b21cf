/*
 * Clicking any view this is attached to selects the first of three tab frames and deselects the
 * other two, so exactly one of them is selected afterwards. Each call sets a fixed state, so
 * repeated clicks change nothing further; the body matches GroupTabSelectListener.
 */
package com.draralia.module.common.activity;

import android.view.View;

class GroupTabSelectAltListener implements View.OnClickListener {

    final PermissionGroupActivity activity;
    final android.widget.FrameLayout firstTab;
    final android.widget.FrameLayout secondTab;
    final android.widget.FrameLayout thirdTab;

    GroupTabSelectAltListener(PermissionGroupActivity activity, android.widget.FrameLayout firstTab, android.widget.FrameLayout secondTab, android.widget.FrameLayout thirdTab) {
        this.activity = activity;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
    }

    @Override
    public void onClick(View view) {
        firstTab.setSelected(true);
        secondTab.setSelected(false);
        thirdTab.setSelected(false);
    }
}

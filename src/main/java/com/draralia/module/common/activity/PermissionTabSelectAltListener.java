/*
 * Each click selects the first of three tab frames and clears the second and third, whatever their
 * previous state. Repeated clicks leave the same result. The body is the same as
 * PermissionTabSelectListener's.
 */
package com.draralia.module.common.activity;

import android.view.View;

class PermissionTabSelectAltListener implements View.OnClickListener {

    final PermissionActivity activity;
    final android.widget.FrameLayout firstTab;
    final android.widget.FrameLayout secondTab;
    final android.widget.FrameLayout thirdTab;

    PermissionTabSelectAltListener(PermissionActivity activity, android.widget.FrameLayout firstTab, android.widget.FrameLayout secondTab, android.widget.FrameLayout thirdTab) {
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

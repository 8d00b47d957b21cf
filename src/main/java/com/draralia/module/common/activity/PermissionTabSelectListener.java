/*
 * Clicking its view forces the first tab frame to selected and the other two to unselected, so
 * exactly one of the three is selected afterwards. PermissionTabSelectAltListener behaves
 * identically.
 */
package com.draralia.module.common.activity;

import android.view.View;

class PermissionTabSelectListener implements View.OnClickListener {

    final PermissionActivity activity;
    final android.widget.FrameLayout firstTab;
    final android.widget.FrameLayout secondTab;
    final android.widget.FrameLayout thirdTab;

    PermissionTabSelectListener(PermissionActivity activity, android.widget.FrameLayout firstTab, android.widget.FrameLayout secondTab, android.widget.FrameLayout thirdTab) {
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

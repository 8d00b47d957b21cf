/*
 * On each click the first tab frame becomes selected and the second and third are cleared,
 * whichever view fired. The result never depends on the earlier selection.
 * GroupTabSelectAltListener does exactly the same.
 */
package com.draralia.module.common.activity;

import android.view.View;

class GroupTabSelectListener implements View.OnClickListener {

    final PermissionGroupActivity activity;
    final android.widget.FrameLayout firstTab;
    final android.widget.FrameLayout secondTab;
    final android.widget.FrameLayout thirdTab;

    GroupTabSelectListener(PermissionGroupActivity activity, android.widget.FrameLayout firstTab, android.widget.FrameLayout secondTab, android.widget.FrameLayout thirdTab) {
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

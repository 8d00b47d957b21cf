/*
 * Click handler for the centre tab view that selects tab index 1, which is
 * HomeCompetitionMainActivity in the default tab order.
 */
package com.talrivan.education.niuwa.libwh;

import android.view.View;

class TabCenterClickListener implements View.OnClickListener {
    final NewBaseTabActivity activity;

    TabCenterClickListener(NewBaseTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabHost.setCurrentTab(1);
    }
}

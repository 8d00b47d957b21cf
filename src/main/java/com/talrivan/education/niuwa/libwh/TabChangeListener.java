/*
 * Tab change listener that turns the selected tab's id into an index by matching it against the
 * activity's titles, then reports that index through onTabSelected.
 */
package com.talrivan.education.niuwa.libwh;

import android.graphics.Color;
import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
    final NewBaseTabActivity activity;

    TabChangeListener(NewBaseTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        //判断点什么按钮
        for (int i = 0; i < activity.tabTitles.length; i++) {
            if (activity.tabTitles[i].equals(tabId)) {
                activity.onTabSelected(i);
            }
        }
        // The tab widget background is set back to white after every change, whichever tab was
        // chosen.
        activity.getTabWidget().setBackgroundColor(Color.parseColor("#FFFFFF"));
    }
}

/*
 * Event bus listener for NewBaseTabActivity that ignores error codes and uses a progress event's
 * value as the tab index to select.
 */
package com.talrivan.education.niuwa.libwh;

import com.talrivan.corefeature.education.event.EducationEventAdapter;

class TabEventListener extends EducationEventAdapter {
    final NewBaseTabActivity activity;

    TabEventListener(NewBaseTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorCode(int message) {

    }

    @Override
    public void onProgress(int progress) {
        // Progress events do nothing until onCreate has assigned tabHost.
        if (activity.tabHost != null) {
            activity.tabHost.setCurrentTab(progress);
        }
    }
}

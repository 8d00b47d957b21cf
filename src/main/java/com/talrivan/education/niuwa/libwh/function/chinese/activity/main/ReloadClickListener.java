/*
 * Reload button handler set by CourseListEventHandler. It hides the reload page and calls
 * ensureLoginAndLoad again to request course info.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.main;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final CourseListEventHandler owner;

    ReloadClickListener(CourseListEventHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.getReloadPage().setVisibility(View.GONE);
        owner.activity.ensureLoginAndLoad();
    }
}

/*
 * Pull-to-refresh handler for the course filter screen: when a refresh begins, it calls refresh on
 * the activity's dataLoader.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

import com.selnedor.android.library.cptr.PtrDefaultHandler;
import com.selnedor.android.library.cptr.PtrFrameLayout;

class CourseFilterRefreshListener extends PtrDefaultHandler {
    final EnglishCourseFilterActivity activity;

    CourseFilterRefreshListener(EnglishCourseFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.activity.dataLoader.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returns false for every frame, content and header, without looking at the list's scroll
        // position.
        return false;
    }
}

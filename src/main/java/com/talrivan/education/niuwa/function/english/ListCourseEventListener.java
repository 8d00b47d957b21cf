/*
 * Listens for module events on the English list screen. A generic event scrolls the recycler view
 * so the adapter's filter view lines up with the content top. The all-courses response closes the
 * progress dialog and reloads data when the URL cache was updated. If the English API is not up to
 * date, it also shows the reload page.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.draralia.module.common.system_event_module.ModuleEventBase;

class ListCourseEventListener extends ModuleEventBase {
    final EnglishListActivity activity;

    ListCourseEventListener(EnglishListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleEvent(Object evt) {
        if (this.activity.isResumed()) {
            final View filterView = this.activity.adapter.getFilterView();
            if (filterView != null) {
                int[] location = new int[2];
                filterView.getLocationInWindow(location);
                // Example: a filter view at window y 900 with content top 200 scrolls by 700
                // pixels. A negative difference scrolls upward instead.
                this.activity.recyclerView.smoothScrollBy(0, location[1] - this.activity.getContentTop());
            }
        }
        // Returns false whether or not it scrolled.
        return false;
    }

    @Override
    public void onAllEnglishCourses(EducationResponse.GetAllEnglishCoursedResponseData response) {
        ProgressDialogManager.dismiss(this.activity.asBaseActivity());
        if(response.isUrlCacheUpdate()){
            activity.loadData();
        }
        if (!EducationClient.getInstance().isEnglishApiUpToDate()) {
            this.activity.getReloadPage().setVisibility(View.VISIBLE);
            // Each such response sets a fresh DismissClickListener on the reload button, replacing
            // any earlier one.
            this.activity.getReloadButton().setOnClickListener(new DismissClickListener(this));
        }
    }
}

package com.talrivan.education.niuwa.libwh.function.chinese.activity.main;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.draralia.module.common.system_event_module.ModuleEventBase;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

/**
 * Event handler: on any event scrolls the filter row to the top;
 * once the Chinese course list arrives, dismisses the progress dialog,
 * resets the game section on cache update and shows the reload page
 * when the data is not up to date.
 */
class CourseListEventHandler extends ModuleEventBase {
    final ChineseListActivity activity;

    CourseListEventHandler(ChineseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleEvent(Object data) {
        // Scrolls by the filter row's window offset minus the content top, which brings the filter
        // to the top of the content. It returns false so the event is not consumed.
        View filterView = activity.adapter.getFilterView();
        if (filterView != null) {
            int[] loc = new int[2];
            filterView.getLocationInWindow(loc);
            activity.recyclerView.smoothScrollBy(0, loc[1] - activity.getContentTop());
        }
        return false;
    }

    @Override
    public void onAllChineseCourses(EducationResponse.GetAllChineseCourseResponseData response) {
        ProgressDialogManager.dismiss(activity.asBaseActivity());
        // After a cache update, the game section is reset and the book list reloads.
        if (response.isUrlCacheUpdate()) {
            activity.adapter.getGameSectionRow().reloadGames();
            activity.refreshData();
        }
        // The reload page remains visible until the user taps it while the API data is still
        // stale.
        if (!EducationClient.getInstance().isChineseApiUpToDate()) {
            activity.getReloadPage().setVisibility(View.VISIBLE);
            activity.getReloadButton().setOnClickListener(new ReloadClickListener(this));
        }
    }
}

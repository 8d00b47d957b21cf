/*
 * Handles the add button in the list fragment's empty view. It records the click and then calls
 * the host activity's onBackPressed, so the user leaves the list for the previous screen.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class EmptyAddClickListener implements View.OnClickListener {
    final ChineseCustomListenListFragment fragment;

    EmptyAddClickListener(ChineseCustomListenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("暂无词单,抢先录入");
        fragment.getHostActivity().onBackPressed();
    }
}

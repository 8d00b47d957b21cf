/*
 * Tab title click: moves the activity's view pager to the index captured when the title was built.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

class OnlineQuestionsTabClickListener implements View.OnClickListener {
    final OnlineQuestionsTabAdapter adapter;
    final int index;

    OnlineQuestionsTabClickListener(OnlineQuestionsTabAdapter adapter, int i) {
        this.adapter = adapter;
        this.index = i;
    }

    public void onClick(View v) {
        this.adapter.activity.viewPager.setCurrentItem(this.index);
    }
}

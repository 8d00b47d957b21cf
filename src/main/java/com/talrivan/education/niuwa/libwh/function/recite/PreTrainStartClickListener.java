/*
 * A click handler that only asks the activity to show its book dialog; the clicked view is
 * ignored.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.View;

class PreTrainStartClickListener implements View.OnClickListener {
    final EnglishReciteBookPreTrainActivity activity;

    PreTrainStartClickListener(EnglishReciteBookPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBookDialog();
    }
}

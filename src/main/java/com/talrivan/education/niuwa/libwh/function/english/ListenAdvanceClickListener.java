/*
 * Forwards a click on the bound view straight to onNextPressed on the listening training activity
 * it was built with.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

class ListenAdvanceClickListener implements View.OnClickListener {
    final EnglishTrainListenActivity activity;

    ListenAdvanceClickListener(EnglishTrainListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onNextPressed();
    }
}

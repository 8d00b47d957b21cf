/*
 * A click handler that records a tracking event for the dictation entry and then asks the activity
 * to load books.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class DictationClickListener implements View.OnClickListener {
    final EnglishReciteBookPreTrainActivity activity;

    DictationClickListener(EnglishReciteBookPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tracking runs first, so the click is recorded even if loadBooks throws.
        TrackManager.getInstance().trackClick("听写");
        this.activity.loadBooks();
    }
}

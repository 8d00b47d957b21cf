package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

/**
 * "Know" button: marks the item with 1, moves the chain forward and redraws it.
 */
class ReadTrainKnowClickListener implements View.OnClickListener {
    final EnglishVOAReadTrainActivity$1 parent;

    ReadTrainKnowClickListener(EnglishVOAReadTrainActivity$1 englishVOAReadTrainActivity$1) {
        this.parent = englishVOAReadTrainActivity$1;
    }

    public void onClick(View v) {
        // The mark is set before the chain moves so that the refresh uses it.
        this.parent.this$0.markResult = 1;
        this.parent.val$chain.moveToNext();
        this.parent.this$0.refreshCurrent();
    }
}

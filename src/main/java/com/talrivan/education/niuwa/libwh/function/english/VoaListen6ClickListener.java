package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

/**
 * Click handler that moves the activity on to its next step.
 */
class VoaListen6ClickListener implements View.OnClickListener {
    final EnglishVOAListenTrainActivity$6 parent;

    VoaListen6ClickListener(EnglishVOAListenTrainActivity$6 englishVOAListenTrainActivity$6) {
        this.parent = englishVOAListenTrainActivity$6;
    }

    public void onClick(View v) {
        this.parent.this$0.onNextPressed();
    }
}

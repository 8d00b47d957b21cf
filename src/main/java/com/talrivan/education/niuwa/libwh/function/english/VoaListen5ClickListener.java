package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

/**
 * Click handler that moves the activity on to its next step.
 */
class VoaListen5ClickListener implements View.OnClickListener {
    final EnglishVOAListenTrainActivity$5 parent;

    VoaListen5ClickListener(EnglishVOAListenTrainActivity$5 englishVOAListenTrainActivity$5) {
        this.parent = englishVOAListenTrainActivity$5;
    }

    public void onClick(View v) {
        this.parent.this$0.onNextPressed();
    }
}

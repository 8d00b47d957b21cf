package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

/**
 * Records the typed answer from the intensive input, then moves to the next item.
 */
class VoaListenNextClickListener implements View.OnClickListener {
    final EnglishVOAListenTrainActivity$2 parent;

    VoaListenNextClickListener(EnglishVOAListenTrainActivity$2 englishVOAListenTrainActivity$2) {
        this.parent = englishVOAListenTrainActivity$2;
    }

    public void onClick(View v) {
        // The last argument is the current clock time itself, not a time elapsed since a start.
        this.parent.this$0.saveAnswer(this.parent.val$table, this.parent.val$bean, this.parent.this$0.intensiveHolder.getFragment().getInputText(), System.currentTimeMillis());
        this.parent.this$0.goNext();
    }
}

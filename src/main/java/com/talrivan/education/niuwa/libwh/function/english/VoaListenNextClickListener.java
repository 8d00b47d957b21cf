package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

/**
 * Records the typed answer from the intensive input, then moves to the next item.
 */
class VoaListenNextClickListener implements View.OnClickListener {
    final VoaIntensiveReplayCallback parent;

    VoaListenNextClickListener(VoaIntensiveReplayCallback voaIntensiveReplayCallback) {
        this.parent = voaIntensiveReplayCallback;
    }

    public void onClick(View v) {
        // The last argument is the current clock time itself, not a time elapsed since a start.
        this.parent.activity.saveAnswer(this.parent.table, this.parent.bean, this.parent.activity.intensiveHolder.getFragment().getInputText(), System.currentTimeMillis());
        this.parent.activity.goNext();
    }
}

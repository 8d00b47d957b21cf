/*
 * Next button for an intensive-listening question: saves the text typed into the intensive
 * holder's fragment, with the table and bean taken from the parent replay callback.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

class VoaListenNextClickListener implements View.OnClickListener {
    final VoaIntensiveReplayCallback parent;
    final long startTime;

    VoaListenNextClickListener(VoaIntensiveReplayCallback voaIntensiveReplayCallback, long startTime) {
        this.parent = voaIntensiveReplayCallback;
        this.startTime = startTime;
    }

    public void onClick(View v) {
        // The time taken is measured from when the question was shown.
        this.parent.activity.saveAnswer(this.parent.table, this.parent.bean, this.parent.activity.intensiveHolder.getFragment().getInputText(), System.currentTimeMillis() - this.startTime);
        // goNext runs only after saveAnswer returns, so the answer is stored before the question
        // changes.
        this.parent.activity.goNext();
    }
}

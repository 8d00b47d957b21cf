/*
 * Saves the answer to a replayed listening question with its elapsed time, then shows the
 * answer-correct dialog. The table, bean and activity come from the parent replay callback, and
 * the dialog's next callback wraps this object.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

class VoaListenResultCallback implements StringListener {
    final VoaListenReplayCallback parent;
    final long startTime;

    VoaListenResultCallback(VoaListenReplayCallback voaListenReplayCallback, long startTime) {
        this.parent = voaListenReplayCallback;
        this.startTime = startTime;
    }

    public void onValue(String result) {
        // For example, started at 20000 and answered at 26500 stores 6500 ms.
        this.parent.activity.saveAnswer(this.parent.table, this.parent.bean, result, System.currentTimeMillis() - this.startTime);
        AnswerCorrectDialog.newInstance(new VoaListenReplayNextCallback(this)).show(this.parent.activity.getSupportFragmentManager(), null);
    }
}

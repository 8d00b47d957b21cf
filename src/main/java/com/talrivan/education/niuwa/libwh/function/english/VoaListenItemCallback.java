/*
 * Receives the answer for one VOA listening item, stores it on that item, then shows the
 * answer-correct dialog. The dialog's next-step callback wraps this object, so the activity and
 * item stay reachable after the dialog closes.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

class VoaListenItemCallback implements StringListener {
    final EnglishVOAListenTrainActivity activity;
    final Tikuable tikuable;

    VoaListenItemCallback(EnglishVOAListenTrainActivity englishVOAListenTrainActivity, Tikuable tikuable) {
        this.activity = englishVOAListenTrainActivity;
        this.tikuable = tikuable;
    }

    public void onValue(String result) {
        this.tikuable.setResult(result);
        AnswerCorrectDialog.newInstance(new VoaListenItemNextCallback(this)).show(this.activity.getSupportFragmentManager(), null);
    }
}

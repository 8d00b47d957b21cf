/*
 * Receives the answer for one Yingbiao item and stores it on the item. It then moves the activity
 * forward directly, with no answer-correct dialog in between.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

class YingbiaoItemCallback implements StringListener {
    final EnglishYingbiaoTrainActivity activity;
    final Tikuable tikuable;

    YingbiaoItemCallback(EnglishYingbiaoTrainActivity englishYingbiaoTrainActivity, Tikuable tikuable) {
        this.activity = englishYingbiaoTrainActivity;
        this.tikuable = tikuable;
    }

    public void onValue(String result) {
        this.tikuable.setResult(result);
        this.activity.onNextPressed();
    }
}

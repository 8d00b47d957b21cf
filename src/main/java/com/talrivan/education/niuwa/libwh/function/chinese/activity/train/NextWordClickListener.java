/*
 * On click, stores the captured duration on the word, then calls goToNext when the flag is false
 * or, when it is true, onFinished with the time elapsed since the activity's startTime2.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;

class NextWordClickListener implements View.OnClickListener {
    final ChineseTrainCizuActivity activity;
    final ChineseWord word;
    final long time;
    final boolean autoNext;

    NextWordClickListener(ChineseTrainCizuActivity outer, ChineseWord word, long duration, boolean flag) {
        activity = outer;
        this.word = word;
        time = duration;
        autoNext = flag;
    }

    @Override
    public void onClick(View view) {
        word.setTaketime(time);
        if (!autoNext) {
            activity.goToNext();
        } else {
            activity.onFinished(System.currentTimeMillis() - activity.startTime2);
        }
    }
}

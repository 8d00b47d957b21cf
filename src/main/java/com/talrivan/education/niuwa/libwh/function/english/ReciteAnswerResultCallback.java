/*
 * Stores the chosen answer on the recite test bean, then, after a 300 ms delay on the main thread,
 * moves the activity to the next item.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.selnedor.android.common.MainThread;
import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

class ReciteAnswerResultCallback implements StringListener {
    final EnglishReciteTrainActivity activity;
    final ReciteTestBean bean;
    ReciteAnswerResultCallback(EnglishReciteTrainActivity activity, ReciteTestBean bean) { this.activity = activity; this.bean = bean; }

    @Override
    public void onValue(String value) {
        bean.setResult(value);
        // The move runs 300 ms later, not in this call, so the bean already holds the result when
        // onNextPressed runs.
        MainThread.postDelayed2(new DelayedReciteNextRunnable(this), 300L);
    }
}

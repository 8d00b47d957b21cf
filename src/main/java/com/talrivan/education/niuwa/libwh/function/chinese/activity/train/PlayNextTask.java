package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import com.selnedor.android.h.activity.BaseActivity;
import com.lorvavik.util.ActionListener;

class PlayNextTask implements ActionListener {
    final ChineseTrainListenActivity activity;

    PlayNextTask(ChineseTrainListenActivity outer) {
        activity = outer;
    }

    @Override
    public void execute() {
        // wait according to the chosen speed before moving on to the next word
        ((BaseActivity) activity).postDelayedTask(new DelayedNextRunnable(this), (activity.speedLevel + 1) * 2000);
    }
}

package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import android.view.View;

class AnswerClickListener implements View.OnClickListener {
    final Chinese613TikuTrainActivity$1 owner;
    final long startTime;

    AnswerClickListener(Chinese613TikuTrainActivity$1 owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void onClick(View view) {
        // startTime is fixed at construction. Each call reads the clock separately, so the two
        // durations can differ slightly.
        owner.activity.fragmentHolder1.getFragment().submitAnswer(owner.activity, owner.bean, System.currentTimeMillis() - startTime, false);
        owner.activity.saveAnswer(owner.table, owner.bean, owner.activity.fragmentHolder1.getFragment().getAnswer(), System.currentTimeMillis() - startTime);
        owner.activity.goNext();
    }
}

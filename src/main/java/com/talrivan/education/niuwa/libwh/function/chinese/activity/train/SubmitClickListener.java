package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final Chinese613TikuTrainActivity$2 owner;
    final long startTime;

    SubmitClickListener(Chinese613TikuTrainActivity$2 owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void onClick(View view) {
        // Saves the fragment's answer with its elapsed time and advances. Unlike
        // AnswerClickListener, it does not call submitAnswer on the fragment.
        owner.activity.saveAnswer(owner.table, owner.bean, owner.activity.fragmentHolder2.getFragment().getAnswer(), System.currentTimeMillis() - startTime);
        owner.activity.goNext();
    }
}

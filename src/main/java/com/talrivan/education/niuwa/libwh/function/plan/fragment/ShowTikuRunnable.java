package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Defers showQuestion for the given question and index to whenever the runnable is run.
 */
class ShowTikuRunnable implements Runnable {
    final VoaChoiceTrainFragment val$fragment;
    final int val$index;
    final Tikuable val$tikuable;

    ShowTikuRunnable(VoaChoiceTrainFragment voaChoiceTrainFragment, Tikuable tikuable, int i) {
        this.val$fragment = voaChoiceTrainFragment;
        this.val$tikuable = tikuable;
        this.val$index = i;
    }

    @Override
    public void run() {
        this.val$fragment.showQuestion(this.val$tikuable, this.val$index);
    }
}

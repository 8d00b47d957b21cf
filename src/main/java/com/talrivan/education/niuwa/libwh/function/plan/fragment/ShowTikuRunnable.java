/*
 * Runnable that shows a question later by calling VoaChoiceTrainFragment.showQuestion with the
 * Tikuable and index captured at construction.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class ShowTikuRunnable implements Runnable {
    final VoaChoiceTrainFragment fragment;
    final int index;
    final Tikuable tikuable;

    ShowTikuRunnable(VoaChoiceTrainFragment voaChoiceTrainFragment, Tikuable tikuable, int i) {
        this.fragment = voaChoiceTrainFragment;
        this.tikuable = tikuable;
        this.index = i;
    }

    @Override
    public void run() {
        this.fragment.showQuestion(this.tikuable, this.index);
    }
}

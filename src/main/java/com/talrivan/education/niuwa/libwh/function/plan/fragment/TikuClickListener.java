package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Forwards a question item tap, together with its question and index, to the fragment.
 */
class TikuClickListener implements View.OnClickListener {
    final VoaChoiceTrainFragment val$fragment1;
    final int val$index;
    final Tikuable val$tikuable;

    TikuClickListener(VoaChoiceTrainFragment voaChoiceTrainFragment, Tikuable tikuable, int i) {
        this.val$fragment1 = voaChoiceTrainFragment;
        this.val$tikuable = tikuable;
        this.val$index = i;
    }

    @Override
    public void onClick(View item) {
        this.val$fragment1.setupAudio(this.val$tikuable, this.val$index);
    }
}

/*
 * Click handler that calls VoaChoiceTrainFragment.setupAudio with the Tikuable and index captured
 * when it was created, so each clickable item sets up audio for its own question.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class TikuClickListener implements View.OnClickListener {
    final VoaChoiceTrainFragment fragment;
    final int index;
    final Tikuable tikuable;

    TikuClickListener(VoaChoiceTrainFragment voaChoiceTrainFragment, Tikuable tikuable, int i) {
        this.fragment = voaChoiceTrainFragment;
        this.tikuable = tikuable;
        this.index = i;
    }

    @Override
    public void onClick(View item) {
        this.fragment.setupAudio(this.tikuable, this.index);
    }
}

package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Replays the question's audio, which also shows the hint dialog again.
 */
class AudioClickListener implements View.OnClickListener {
    final VoaSplitInputFragment fragment;
    final Tikuable tikuable;

    AudioClickListener(VoaSplitInputFragment voaSplitInputFragment, Tikuable tikuable) {
        this.fragment = voaSplitInputFragment;
        this.tikuable = tikuable;
    }

    @Override
    public void onClick(View paramView) {
        this.fragment.playAudio(this.tikuable);
    }
}

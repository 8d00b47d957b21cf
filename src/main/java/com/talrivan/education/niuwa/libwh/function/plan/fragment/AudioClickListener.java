package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

/**
 * Replays the question's audio, which also shows the hint dialog again.
 */
class AudioClickListener implements View.OnClickListener {
    final VoaSplitInputFragment val$fragment;
    final Tikuable val$tikuable;

    AudioClickListener(VoaSplitInputFragment voaSplitInputFragment, Tikuable tikuable) {
        this.val$fragment = voaSplitInputFragment;
        this.val$tikuable = tikuable;
    }

    @Override
    public void onClick(View paramView) {
        this.val$fragment.playAudio(this.val$tikuable);
    }
}

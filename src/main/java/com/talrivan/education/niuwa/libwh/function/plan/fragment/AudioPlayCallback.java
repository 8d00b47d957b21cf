package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import com.lorvavik.util.Callback;

/**
 * Stops the fragment's audio whenever this callback runs, whatever argument it is given.
 */
class AudioPlayCallback implements Callback {
    final VoaSplitInputFragment fragment;

    AudioPlayCallback(VoaSplitInputFragment voaSplitInputFragment) {
        this.fragment = voaSplitInputFragment;
    }

    @Override
    public void execute(Object paramObject) {
        this.fragment.audioView.stopPlayback();
    }
}

package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import com.lorvavik.util.ActionListener;
import com.talrivan.education.niuwa.libwh.R;

/**
 * Detaches the finish callback before resetting the icon, so it cannot fire after the stop.
 */
class StopSongCallback implements ActionListener {
    final VoaChoiceTrainFragment val$fragment;

    StopSongCallback(VoaChoiceTrainFragment voaChoiceTrainFragment) {
        this.val$fragment = voaChoiceTrainFragment;
    }

    @Override
    public void execute() {
        this.val$fragment.audioView.setOnPlaySongListFinishCallback(null);
        this.val$fragment.audioView.setIdle(R.drawable.recite_green_sound_1);
    }
}

/*
 * End-of-playlist action for VoaChoiceTrainFragment: it removes itself as audioView's finish
 * callback and returns the view to its idle green sound icon.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import com.lorvavik.util.ActionListener;
import com.talrivan.education.niuwa.libwh.R;

class StopSongCallback implements ActionListener {
    final VoaChoiceTrainFragment fragment;

    StopSongCallback(VoaChoiceTrainFragment voaChoiceTrainFragment) {
        this.fragment = voaChoiceTrainFragment;
    }

    @Override
    public void execute() {
        this.fragment.audioView.setOnPlaySongListFinishCallback(null);
        this.fragment.audioView.setIdle(R.drawable.recite_green_sound_1);
    }
}

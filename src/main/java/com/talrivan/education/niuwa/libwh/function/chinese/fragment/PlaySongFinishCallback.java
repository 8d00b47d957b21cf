/*
 * Runs when the audio view finishes its song list. It unregisters itself and resets the audio view
 * to its idle image, so each registration made by playAudio fires at most once.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.fragment;

import com.lorvavik.util.ActionListener;
import com.talrivan.education.niuwa.libwh.R;

class PlaySongFinishCallback implements ActionListener {
    final ShengziTrainFragment fragment;

    PlaySongFinishCallback(ShengziTrainFragment shengziTrainFragment) {
        this.fragment = shengziTrainFragment;
    }

    @Override
    public void execute() {
        this.fragment.audioView.setOnPlaySongListFinishCallback(null);
        this.fragment.audioView.setIdle(R.drawable.write_sound_1);
    }
}

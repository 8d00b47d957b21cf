/*
 * Runs when a ReciteTrainFragment's AudioView finishes its song list. It unregisters itself so
 * later lists do not trigger it, then restores the idle play icon.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.util.ActionListener;
import com.talrivan.education.niuwa.libwh.R;

class PlayFinishCallback implements ActionListener {

    final ReciteTrainFragment owner;

    PlayFinishCallback(ReciteTrainFragment f) {
        this.owner = f;
    }

    @Override
    public void execute() {
        owner.audioView.setOnPlaySongListFinishCallback(null);
        owner.audioView.setIdle(R.drawable.play);
    }
}

/*
 * Runs when the host's audio view finishes its play list: it unregisters itself as the finish
 * callback and returns the view to idle with the play icon.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.talrivan.education.niuwa.libwh.R;

class PlayFinishCallback implements com.lorvavik.util.ActionListener {
    final PlaySpeedTask parent;

    PlayFinishCallback(PlaySpeedTask playSpeedTask) {
        parent = playSpeedTask;
    }

    @Override
    public void execute() {
        parent.host.audioView.setOnPlaySongListFinishCallback(null);
        parent.host.audioView.setIdle(R.drawable.play);
    }
}

/*
 * Runs when VoaSplitInputFragment's song list finishes. It unregisters itself from audioView so
 * that it fires once, resets the play icon to idle, and dismisses the listening hint dialog that
 * playAudio opened together with it.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import com.lorvavik.util.ActionListener;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.english.dialog.ListeningHintDialog;

class SongFinishCallback implements ActionListener {
    final VoaSplitInputFragment fragment;
    final ListeningHintDialog hintDialog;

    SongFinishCallback(VoaSplitInputFragment voaSplitInputFragment, ListeningHintDialog listeningHintDialog) {
        this.fragment = voaSplitInputFragment;
        this.hintDialog = listeningHintDialog;
    }

    @Override
    public void execute() {
        this.fragment.audioView.setOnPlaySongListFinishCallback(null);
        this.fragment.audioView.setIdle(R.drawable.play);
        this.hintDialog.dismissSafely();
    }
}

package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import com.lorvavik.util.ActionListener;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.english.dialog.ListeningHintDialog;

/**
 * When playback ends, unhooks itself, shows the play icon and dismisses the hint dialog.
 */
class SongFinishCallback implements ActionListener {
    final VoaSplitInputFragment val$fragment;
    final ListeningHintDialog val$hintDialog;

    SongFinishCallback(VoaSplitInputFragment voaSplitInputFragment, ListeningHintDialog listeningHintDialog) {
        this.val$fragment = voaSplitInputFragment;
        this.val$hintDialog = listeningHintDialog;
    }

    @Override
    public void execute() {
        this.val$fragment.audioView.setOnPlaySongListFinishCallback(null);
        this.val$fragment.audioView.setIdle(R.drawable.play);
        this.val$hintDialog.dismissSafely();
    }
}

/*
 * When run, this action detaches the AudioView's song-list-finish callback and then dismisses the
 * YingbiaoPlayerDialog it was built with.
 */
package com.talrivan.education.niuwa;

import com.lorvavik.util.ActionListener;
import com.selnedor.android.library.view.AudioView;
import com.talrivan.education.niuwa.libwh.dialog.YingbiaoPlayerDialog;

class AudioFinishTask implements ActionListener {
  final AudioView audioView;

  final YingbiaoPlayerDialog dialog;

  AudioFinishTask(AudioView audioView, YingbiaoPlayerDialog dialog) {
    this.audioView = audioView;
    this.dialog = dialog;
  }

  @Override
  public void execute() {
    // Cleared first so the audio view no longer calls back into a dialog that is being dismissed.
    this.audioView.setOnPlaySongListFinishCallback(null);
    this.dialog.dismiss();
  }
}

package com.talrivan.education.niuwa;

import com.lorvavik.util.ActionListener;

/**
 * Clears the finish callback before dismissing, so this callback cannot fire again for a closed
 * dialog.
 */
class AudioFinishTask implements ActionListener {
  final BaseApplication$1$8 holder;

  AudioFinishTask(BaseApplication$1$8 holder) {
    this.holder = holder;
  }

  @Override
  public void execute() {
    this.holder.val$audioView.setOnPlaySongListFinishCallback(null);
    this.holder.val$dialog.dismiss();
  }
}

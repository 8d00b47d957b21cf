/*
 * Stops the held AudioView's playback when the BaseDialogFragment it listens to reports that it
 * was dismissed, so audio does not keep playing after the dialog closes.
 */
package com.talrivan.education.niuwa;

import com.selnedor.android.library.view.AudioView;
import com.draralia.module.common.dialog.BaseDialogFragment;

class AudioDialogListener implements BaseDialogFragment.DismissListener {
  final AppRouterHandler owner;

  final AudioView audioView;

  AudioDialogListener(AppRouterHandler owner, AudioView audioView) {
    this.owner = owner;
    this.audioView = audioView;
  }

  @Override
  public void onDismissed() {
    this.audioView.stopPlayback();
  }
}

package com.talrivan.education.niuwa;

import android.media.MediaPlayer;

import com.selnedor.android.util.AudioUtil;
import com.lorvavik.datamodel.bean.KeyValueBean;

/**
 * Shows the text for the track that just started, in the primary or secondary slot.
 */
class SongCompletionListener extends AudioUtil.AudioListenerAdapter {
  final BaseApplication$1$8 holder;

  SongCompletionListener(BaseApplication$1$8 holder) {
    this.holder = holder;
  }

  @Override
  public void onPlaybackStarted(MediaPlayer player, String path) {
    // A path that is missing from the map gives null, and then nothing is shown.
    KeyValueBean song = (KeyValueBean)this.holder.val$audioView.getPathVsSongMap().get(path);
    if (song != null && song.getValue3() != null) {
      song = (KeyValueBean)song.getValue3();
      // Only numbers 1 and 2 are handled. Any other number leaves the dialog text as it is.
      if (song.getNumber() == 1) {
        this.holder.val$dialog.showPrimaryText(song.getKey(), song.getValue());
        return;
      }

      if (song.getNumber() == 2) {
        this.holder.val$dialog.showSecondaryText(song.getKey(), song.getValue());
        return;
      }
    }

  }
}

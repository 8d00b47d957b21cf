/*
 * Whenever the AudioView starts a path, this listener looks up the song bean mapped to that path.
 * If the bean carries a nested KeyValueBean in value3, it shows that bean's key and value in the
 * dialog, in normal order for number 1 or reversed for number 2. Any other number, a missing bean
 * or a null value3 shows nothing.
 */
package com.talrivan.education.niuwa;

import android.media.MediaPlayer;

import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.util.AudioUtil;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.talrivan.education.niuwa.libwh.dialog.YingbiaoPlayerDialog;

class SongCompletionListener extends AudioUtil.AudioListenerAdapter {
  final AudioView audioView;

  final YingbiaoPlayerDialog dialog;

  SongCompletionListener(AudioView audioView, YingbiaoPlayerDialog dialog) {
    this.audioView = audioView;
    this.dialog = dialog;
  }

  @Override
  public void onPlaybackStarted(MediaPlayer player, String path) {
    KeyValueBean song = this.audioView.getPathVsSongMap().get(path);
    if (song != null && song.getValue3() != null) {
      // value3 must hold a KeyValueBean, or this cast throws.
      song = (KeyValueBean)song.getValue3();
      if (song.getNumber() == 1) {
        this.dialog.showWord(song.getKey(), song.getValue());
        return;
      }

      if (song.getNumber() == 2) {
        this.dialog.showWordReversed(song.getKey(), song.getValue());
        return;
      }
    }

  }
}

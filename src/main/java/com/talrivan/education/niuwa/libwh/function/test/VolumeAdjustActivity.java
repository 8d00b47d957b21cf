/*
 * Screen with two volume buttons and a hidden navigation bar. onCreate attaches click listeners,
 * each given this activity, to bt_up_volume and bt_down_volume, then creates an AudioVolumeHelper
 * told to act on STREAM_MUSIC. start() launches the screen from a Context.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;

import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.utils.AudioVolumeHelper;
import com.draralia.module.common.system_application_module.EducationActivity;

public class VolumeAdjustActivity extends EducationActivity {

  /**
   * Created in onCreate after the button listeners; it stays null until then.
   */
  AudioVolumeHelper volumeController;

  public static void start(final Context context) {
    final Intent intent = new Intent(context, VolumeAdjustActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_volume_adjust_layout);

    hideActionBar();

    // The listeners hold this activity rather than the helper, which is only created two lines
    // later.
    bindVolumeButtons();
    volumeController = new AudioVolumeHelper(this.asBaseActivity());
    // STREAM_MUSIC is the media playback stream, so the helper targets that volume rather than
    // ringer or alarm volume.
    volumeController.setStreamType(AudioManager.STREAM_MUSIC);

  }


  private void bindVolumeButtons() {
    this.<View>findView(R.id.bt_up_volume).setOnClickListener(new VolumeAdjustPlayClickListener(this));
    this.<View>findView(R.id.bt_down_volume).setOnClickListener(new VolumeAdjustPauseClickListener(this));
  }
  private void hideActionBar() {
    getNavigationBar().setVisibility(View.GONE);

  }

}

/*
 * Steps the audio view's A-B section on each tap, using the seek bar's current position. Status 0
 * starts a section there and shows the A marker, status 1 sets the end there and shows the B
 * marker, and status 2 resets the section. Nothing happens without a song list or for any other
 * status.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.talrivan.education.niuwa.libwh.R;

class SectionButtonClickListener implements View.OnClickListener{
    final PlayAudioDialog dialog;

    SectionButtonClickListener(PlayAudioDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        if(dialog.songList==null){
            return;
        }
        switch (dialog.getAudioView().getAudioSection().status()) {
            case 0:
                dialog.getAudioView().startSection(new SectionPlayTask(this),dialog.getSeekBar().getProgress());
                dialog.getSectionButton().setBackgroundResource(R.drawable.icon_play_audio_setting_circle_on_a);
                dialog.updateStartMarker(dialog.getAudioView().getAudioSection().startPercentage());
                break;
            case 1:
                dialog.getAudioView().setSectionEnd(dialog.getSeekBar().getProgress());
                dialog.getSectionButton().setBackgroundResource(R.drawable.icon_play_audio_setting_circle_on);
                dialog.updateEndMarker(dialog.getAudioView().getAudioSection().endPercentage());
                break;
            case 2:
                dialog.resetSection();
                break;
        }
    }
}

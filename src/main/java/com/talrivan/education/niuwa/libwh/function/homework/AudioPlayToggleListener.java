/*
 * Toggles playback of the homework's recorded audio on the pick screen. The activity's recording
 * flag serves as the play state, and the duration label is hidden while audio plays.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.draralia.module.common.handler.ImageHelper;

class AudioPlayToggleListener implements View.OnClickListener {
    final HomeworkImageAndAudioPickActivity activity;

    AudioPlayToggleListener(HomeworkImageAndAudioPickActivity homeworkImageAndAudioPickActivity) {
        this.activity = homeworkImageAndAudioPickActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.activity.recording) {
            // While playing, the time label is hidden, and it is shown again on stop.
            this.activity.recording = false;
            this.activity.recordTime.setVisibility(View.VISIBLE);
            this.activity.audioView.stopPlayback();
            return;
        }
        this.activity.recording = true;
        this.activity.recordTime.setVisibility(View.GONE);
        // Playback starts by having ImageHelper load the homework's stored audio path into
        // audioView, rather than by calling audioView directly.
        ImageHelper.getInstance().loadAudio(this.activity.audioView, this.activity.homework.getAudioPath());
    }
}

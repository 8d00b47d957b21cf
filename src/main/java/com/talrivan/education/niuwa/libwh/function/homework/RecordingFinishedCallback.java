/*
 * Runs when recording stops. It stores the new file as the homework's audio and saves the day's
 * plan. It then shows the playback row, loads the file into the player and labels it with its
 * length. Finally it closes the record dialog.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.media.MediaRecorder;
import android.view.View;

import com.selnedor.android.util.AudioUtil;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;

class RecordingFinishedCallback extends AudioUtil.AudioListenerAdapter {
    final RecordDialogReadyCallback parent;

    RecordingFinishedCallback(RecordDialogReadyCallback parent) {
        this.parent = parent;
    }

    @Override // com.selnedor.android.util.AudioUtil.AudioListenerAdapter
    public void onRecordingStopped(MediaRecorder mediaRecorder, String str) {
        // The recorded path is wrapped in a PathUrlBean tagged "aac".
        this.parent.recordAudioClickListener.activity.homework.opAudioPath(new PathUrlBean(str, "aac"));
        HomeworkPlanManager.getInstance().updateItemInDaily(this.parent.recordAudioClickListener.activity.morningId, this.parent.recordAudioClickListener.activity.homework);
        this.parent.recordAudioClickListener.activity.playRecordRoot.setVisibility(View.VISIBLE);
        this.parent.recordAudioClickListener.activity.audioView.playPath(str);
        // A duration of -1 leaves the label text unchanged. Otherwise a value such as 12 becomes
        // "12 秒".
        if (this.parent.recordAudioClickListener.activity.audioView.getDurationReturnSecond() != -1) {
            this.parent.recordAudioClickListener.activity.recordTime.setText(this.parent.recordAudioClickListener.activity.audioView.getDurationReturnSecond() + " 秒");
        }
        // The dialog closes last, after the playback row is set up.
        this.parent.recordDialog.dismiss();
    }
}

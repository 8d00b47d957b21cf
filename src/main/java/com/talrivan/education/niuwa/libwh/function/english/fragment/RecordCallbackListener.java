/*
 * Reacts when a VoaReadFragment recording stops: shows the bottom bar, hides the recording panel,
 * keeps the file path on the fragment and starts playing it back.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.media.MediaRecorder;
import android.view.View;

import com.selnedor.android.util.AudioUtil;
import com.talrivan.education.niuwa.libwh.R;

class RecordCallbackListener extends AudioUtil.AudioListenerAdapter {
    final VoaReadFragment fragment;

    RecordCallbackListener(VoaReadFragment vrf) {
        this.fragment = vrf;
    }

    @Override
    public void onRecordingStopped(MediaRecorder mr, String recordPath) {
       fragment.findView(R.id.rl_bottom).setVisibility(View.VISIBLE);
        fragment.hideRecviewRecording();
        // Stored before playback starts so getRecordPath already returns the new file.
        fragment.recordPath = recordPath;
        fragment.audioPlayView.startPlay(recordPath);
    }
}

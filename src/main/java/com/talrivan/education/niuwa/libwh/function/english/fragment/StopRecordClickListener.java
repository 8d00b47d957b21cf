/*
 * Stops the shared recorder when the recording view is tapped; the fragment's panels are then
 * updated by RecordCallbackListener's onRecordingStopped.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.selnedor.android.util.AudioUtil;

class StopRecordClickListener implements View.OnClickListener {
    final VoaReadFragment fragment;

    StopRecordClickListener(VoaReadFragment vrf) {
        this.fragment = vrf;
    }

    @Override
    public void onClick(View view) {
        AudioUtil.getInstance().stopRecording();
    }
}

/*
 * Click handler for RecordView's stop button; it asks the shared AudioUtil to stop the recording
 * that RecordStartTask began.
 */
package com.draralia.module.common.view;

import android.view.View;

import com.selnedor.android.util.AudioUtil;

class RecordStopListener implements View.OnClickListener {
    final RecordView recordView;

    RecordStopListener(RecordView recordView) {
        this.recordView = recordView;
    }


    @Override
    public void onClick(View view) {

        AudioUtil.getInstance().stopRecording();
    }
}

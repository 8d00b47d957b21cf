/*
 * Run from RecordView's permission request: it logs a click event, then asks the shared AudioUtil
 * to record into a new file under the homework directory, named by a random UUID so each recording
 * gets a distinct path.
 */
package com.draralia.module.common.view;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.util.AudioUtil;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.handler.TrackManager;

import java.util.UUID;

class RecordStartTask implements ActionListener {
    final RecordView recordView;

    RecordStartTask(RecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void execute() {
        TrackManager.getInstance().trackClick("开始录音");

        // The UUID is appended directly to the directory string with no extension added.
        String outputFile = LogFileWriter.getInstance().getHomeworkDir() + UUID.randomUUID().toString();
        AudioUtil.getInstance().scheduleRecording(outputFile, 0);
    }
}

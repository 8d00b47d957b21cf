/*
 * Confirmed save for a read-aloud item. It takes the recording path from the read fragment and
 * measures that file's duration. Both are added to the item's read data and persisted, and then
 * reading starts on that path in aac format.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.lorvavik.util.CommonUtil;
import com.selnedor.android.util.AudioUtil;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class ReadTrainConfirmSaveClickListener implements View.OnClickListener {
    final ReadTrainCompleteClickListener listener;

    ReadTrainConfirmSaveClickListener(ReadTrainCompleteClickListener listener) {
        this.listener = listener;
    }

    public void onClick(View view) {
        String path = this.listener.parent.readFragment.getRecordPath();
        int duration = AudioUtil.getInstance().getFileDuration(path);
        this.listener.data.toDParam().getTikuReadBean().addAudio(path, duration);
        this.listener.data.saveDparam();
        // This check runs after the path was appended, so the not-recorded alert shows only if the
        // audio list is still empty after addAudio.
        if (CommonUtil.isEmptyObject(this.listener.data.toDParam().getTikuReadBean().getAudioList())) {
            AlertConfirmDialog.createWithText(this.listener.parent.asBaseActivity(), "尚未完成录音！");
        } else {
            this.listener.parent.startReading(this.listener.data, path, "aac");
        }
    }
}

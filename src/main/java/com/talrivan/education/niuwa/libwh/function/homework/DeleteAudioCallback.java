/*
 * Removes the recording from a homework item. It clears the item's audio path, writes the changed
 * item back into the daily plan under the listener's activity morningId, and then hides the
 * playback row.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;

class DeleteAudioCallback implements Callback {
    final DeleteRecordingLongClickListener deleteRecordingLongClickListener;

    DeleteAudioCallback(DeleteRecordingLongClickListener deleteRecordingLongClickListener) {
        this.deleteRecordingLongClickListener = deleteRecordingLongClickListener;
    }

    @Override
    public void execute(Object o) {
        // The path is cleared before updateItemInDaily runs, so the stored item no longer carries
        // the audio.
        this.deleteRecordingLongClickListener.activity.homework.opAudioPath(null);
        HomeworkPlanManager.getInstance().updateItemInDaily(this.deleteRecordingLongClickListener.activity.morningId, this.deleteRecordingLongClickListener.activity.homework);
        this.deleteRecordingLongClickListener.activity.playRecordRoot.setVisibility(View.GONE);
    }
}

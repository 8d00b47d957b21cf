/*
 * Connects the photo grid adapter to the pick activity. The take-photo cell opens the photo
 * picker, and a deleted photo causes the homework to be saved back into that day's plan.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.education.niuwa.libwh.adapter.PickPhotoGridAdapter;

class PickAdapterListener implements PickPhotoGridAdapter.PhotoListener {
    final HomeworkImageAndAudioPickActivity activity;

    PickAdapterListener(HomeworkImageAndAudioPickActivity homeworkImageAndAudioPickActivity) {
        this.activity = homeworkImageAndAudioPickActivity;
    }

    @Override // com.talrivan.education.niuwa.libwh.adapter.PickPhotoGridAdapter.PhotoListener
    public void onTakePhotoClick() {
        this.activity.pickPhoto();
    }

    @Override // com.talrivan.education.niuwa.libwh.adapter.PickPhotoGridAdapter.PhotoListener
    public void onPhotoDeleted() {
        // Only the save is done here; this listener removes nothing from the homework itself.
        HomeworkPlanManager.getInstance().updateItemInDaily(this.activity.morningId, this.activity.homework);
    }
}

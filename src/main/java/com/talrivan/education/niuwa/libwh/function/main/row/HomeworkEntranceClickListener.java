/*
 * Records a click under a fixed tracking label, then opens HomeworkActivity from the owning row's
 * context. The row is the only state it holds.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.homework.HomeworkActivity;

class HomeworkEntranceClickListener implements View.OnClickListener {
    final HomeworkEntranceRow owner;

    HomeworkEntranceClickListener(HomeworkEntranceRow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("学习计划");
        HomeworkActivity.start(owner.getContext());
    }
}

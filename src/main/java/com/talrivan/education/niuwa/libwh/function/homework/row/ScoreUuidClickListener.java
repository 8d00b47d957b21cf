/*
 * Opens the scored result for a parent reminder. It passes the scoreUUID query value from the
 * message's URI to the result handler with the owning row's context.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.message.ParentSendForHomeworkMessageBean;
import com.draralia.module.common.handler.ReciteResultHandler;

class ScoreUuidClickListener implements View.OnClickListener {
    /**
     * The Owner.
     */
    final HomeworkTopRow owner;
    final ParentSendForHomeworkMessageBean message;

    ScoreUuidClickListener(HomeworkTopRow homeworkTopRow, ParentSendForHomeworkMessageBean message) {
        this.owner = homeworkTopRow;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // This listener is attached only to reminders whose isDingzheng flag is set.
        ReciteResultHandler.getInstance().getActions().openPage(owner.getContext(), message.uriBean().getQueries().get("scoreUUID"), 152);
    }
}

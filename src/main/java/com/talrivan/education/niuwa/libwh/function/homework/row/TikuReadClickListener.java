/*
 * Opens the result page for a grading update. It holds the local record found by scoreUUID, which
 * is null when no local copy exists.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.draralia.module.common.handler.ReciteResultHandler;

class TikuReadClickListener implements View.OnClickListener {
    /**
     * The Owner.
     */
    final HomeworkTopRow owner;
    /**
     * The Tiku read bean.
     */
    final TikuReadBean tikuReadBean;


    TikuReadClickListener(HomeworkTopRow homeworkTopRow, TikuReadBean tikuReadBean) {
        this.owner = homeworkTopRow;
        this.tikuReadBean = tikuReadBean;
    }

    @Override
    public void onClick(View v) {
        // When the record is null, it shows a fixed error message instead of opening a page, even
        // though the row title was drawn from the message's own copy.
        if (tikuReadBean != null) {
            ReciteResultHandler.getInstance().getActions().openPage(owner.getContext(), tikuReadBean.getScoreUUID(), 152);
        } else {
            ErrorDisplayUtils.showMessage("本地记录不存在");
        }
    }
}

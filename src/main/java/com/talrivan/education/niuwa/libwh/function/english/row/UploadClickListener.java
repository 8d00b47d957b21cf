/*
 * Hands its reading bean and recording to the owning row's playAudio, which shows a progress
 * dialog and sends the recording's path to the education client. ReadHistoryRow attaches it to the
 * button of a type 516 or 517 recording with no URL.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.PathUrlBeanForComment;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;

class UploadClickListener implements View.OnClickListener {
    final ReadHistoryRow owner;
    final TikuReadBean readBean;
    final PathUrlBeanForComment recordBean;

    UploadClickListener(ReadHistoryRow readHistoryRow, TikuReadBean readBean, PathUrlBeanForComment recordBean) {
        owner = readHistoryRow;
        this.readBean = readBean;
        this.recordBean = recordBean;
    }

    @Override
    public void onClick(View view) {
        owner.playAudio(readBean, recordBean);
    }
}

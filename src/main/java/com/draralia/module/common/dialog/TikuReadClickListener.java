/*
 * Opens the result page for a stored tiku-read record through ReciteResultHandler, passing the
 * dialog's context, the record's scoreUUID and 0. When no local record was found, the listener
 * holds null and shows a toast instead.
 */
package com.draralia.module.common.dialog;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.draralia.module.common.handler.ReciteResultHandler;

class TikuReadClickListener implements View.OnClickListener {
    final MessageCardView dialog;
    final TikuReadBean tikuRead;

    TikuReadClickListener(MessageCardView dialog, TikuReadBean tikuRead) {
        this.dialog = dialog;
        this.tikuRead = tikuRead;
    }

    @Override
    public void onClick(View v) {
        if (tikuRead != null) {
            ReciteResultHandler.getInstance().getActions().openPage(dialog.getContext(), tikuRead.getScoreUUID(), 0);
        } else {
            ErrorDisplayUtils.showToast("本地记录不存在");
        }
    }
}

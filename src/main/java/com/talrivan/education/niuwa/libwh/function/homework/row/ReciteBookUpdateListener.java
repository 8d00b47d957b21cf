/*
 * Handles the update button of the prompt built by checkBookUpdates: it closes the dialog and
 * downloads the group's book through DictBookLoader.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.download.DictBookLoader;

class ReciteBookUpdateListener implements View.OnClickListener {
    final HomeworkItemRow row;
    final AlertConfirmDialog dialog;
    final ReciteGroupBean bean;
    final Callback callback;

    ReciteBookUpdateListener(HomeworkItemRow row, AlertConfirmDialog dialog, ReciteGroupBean bean, Callback callback) {
        this.row = row;
        this.dialog = dialog;
        this.bean = bean;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        DictBookLoader.getInstance().downloadWithDialog(bean.getBook(), row.getContext(), new Callback<Boolean>() {
            @Override
            public void execute(Boolean result) {
                // Only a true result re-runs checkBookUpdates with the original callback, so the
                // next outdated group is offered. A false or null result ends the chain without
                // calling it.
                if (result != null && result) {
                    row.checkBookUpdates(callback);
                }
            }
        });
    }
}

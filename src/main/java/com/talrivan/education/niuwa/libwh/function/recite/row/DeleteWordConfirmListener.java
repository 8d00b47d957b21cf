/*
 * Positive-button handler of the word-delete dialog. It closes the dialog, removes the stored
 * recite whose uuid is the dictBooksKey built from the group's book, then passes code 1 to
 * SystemEventBus.isValidCode.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.ReciteManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.system_event_module.SystemEventBus;

class DeleteWordConfirmListener implements View.OnClickListener {
    final DeleteWordLongClickListener parent;
    final AlertConfirmDialog dialog;

    DeleteWordConfirmListener(DeleteWordLongClickListener deleteWordLongClickListener, AlertConfirmDialog confirmListener) {
        parent = deleteWordLongClickListener;
        dialog = confirmListener;
    }
    @Override
    public void onClick(View view) {
        // Because dismissal comes first, the dialog is closed even if the removal below throws.
        dialog.dismiss();
        // removes the recite stored under the key of the group's book
        ReciteManager.getInstance().removeReciteByUuid(((TrainHelper.KeyBuilder) null).dictBooksKey(parent.group.getBook()));
        SystemEventBus.getInstance().isValidCode(1);
    }
}

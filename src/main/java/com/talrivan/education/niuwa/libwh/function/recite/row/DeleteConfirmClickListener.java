/*
 * Handles the confirm button of the delete dialog that ReciteGroupLongClickListener opens. On
 * click it closes the dialog, removes the recite data keyed by the long-pressed group's book, and
 * then calls isValidCode(1) on the SystemEventBus instance.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.ReciteManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.system_event_module.SystemEventBus;

class DeleteConfirmClickListener implements View.OnClickListener {
    final ReciteGroupLongClickListener parent;
    final AlertConfirmDialog dialog;

    DeleteConfirmClickListener(ReciteGroupLongClickListener parent, AlertConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The uuid is built by TrainHelper.KeyBuilder.dictBooksKey from parent.group.getBook(),
        // the group captured when the long press happened.
        ReciteManager.getInstance().removeReciteByUuid(((TrainHelper.KeyBuilder) null).dictBooksKey(parent.group.getBook()));
        SystemEventBus.getInstance().isValidCode(1);
    }
}

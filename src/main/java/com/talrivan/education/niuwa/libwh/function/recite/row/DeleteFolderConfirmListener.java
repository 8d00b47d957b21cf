/*
 * Runs when the folder-delete confirmation is accepted. It removes the stored group through
 * ReciteManager under the row's param type, then passes code 1 to SystemEventBus.isValidCode.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.ReciteManager;
import com.draralia.module.common.system_event_module.SystemEventBus;

class DeleteFolderConfirmListener implements View.OnClickListener {
    final DeleteFolderLongClickListener parent;

    DeleteFolderConfirmListener(DeleteFolderLongClickListener deleteFolderLongClickListener) {
        parent = deleteFolderLongClickListener;
    }
    @Override
    public void onClick(View view) {
        //删除
        ReciteManager.getInstance().removeFolderRecite(parent.holder.param.getType(), parent.group);
        // Code 1 is also sent after a folder is created and after a group is entered.
        SystemEventBus.getInstance().isValidCode(1);
    }
}

/*
 * Handles the compose-once button. It records the button's current label as a click event, then
 * shows a confirmation dialog. The dialog's positive button runs ComposeSingleConfirmListener,
 * which composes with type 0.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.ComposeBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class ComposeSingleClickListener implements View.OnClickListener {

    final ComposeRow row;

    final ComposeRow.ComposeRowHolder holder;

    final ComposeBean composeBean;

    ComposeSingleClickListener(ComposeRow row, ComposeRow.ComposeRowHolder holder, ComposeBean composeBean) {
        this.row = row;
        this.holder = holder;
        this.composeBean = composeBean;
    }

    @Override
    public void onClick(View view) {
        // The label may have been replaced by btn1, so the text that is tracked follows what the
        // user actually saw.
        TrackManager.getInstance().trackClick(holder.composeSingleButton.getText().toString());
        AlertConfirmDialog dialog = new AlertConfirmDialog(row.getContext());
        dialog.setMessage("确定执行该操作吗？");
        dialog.setPositiveListener(new ComposeSingleConfirmListener(this));
        dialog.show();
    }
}

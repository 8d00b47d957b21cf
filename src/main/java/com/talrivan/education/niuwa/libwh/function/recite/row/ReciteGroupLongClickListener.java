/*
 * Long-press handler for a group row. It shows a confirm dialog whose positive button is
 * relabelled and wired to a DeleteConfirmClickListener. That listener reads this object's group
 * when the user confirms.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class ReciteGroupLongClickListener implements View.OnLongClickListener {
    final RecitePreTrainGroupGalleryRow.ReciteGroupRow holder;
    final ReciteGroupBean group;

    ReciteGroupLongClickListener(RecitePreTrainGroupGalleryRow.ReciteGroupRow holder, ReciteGroupBean group) {
        this.holder = holder;
        this.group = group;
    }

    @Override
    public boolean onLongClick(View view) {
        // The dialog uses the row's context and is configured step by step: message, buttons,
        // confirm style, then show.
        final AlertConfirmDialog dialog = new AlertConfirmDialog(holder.getContext());
        dialog.setMessage("确定要删除吗？");
        dialog.setupButtons();
        dialog.styleConfirmButton();
        dialog.show();
        // The positive button is relabelled and given its listener only after show() has been
        // called.
        dialog.getPositiveButton().setText("删除");
        dialog.getPositiveButton().setOnClickListener(new DeleteConfirmClickListener(this, dialog));
        // Returns true, so the long press is reported as consumed.
        return true;
    }
}

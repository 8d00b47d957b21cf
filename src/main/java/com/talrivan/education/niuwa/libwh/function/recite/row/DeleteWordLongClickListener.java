/*
 * A long press on a word group shows a confirmation dialog with no title. Its positive button is
 * relabelled and wired to DeleteWordConfirmListener, which performs the removal using the stored
 * group's book.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class DeleteWordLongClickListener implements View.OnLongClickListener {
    final PretrainGalleryRow.PretrainGalleryItemRow holder;
    final ReciteGroupBean group;

    DeleteWordLongClickListener(PretrainGalleryRow.PretrainGalleryItemRow itemRow, ReciteGroupBean obj) {
        holder = itemRow;
        group = obj;
    }
    /**
     * Asks for confirmation; the word is only removed from the positive button. Returns true, so
     * the long click is consumed.
     */
    @Override
    public boolean onLongClick(View view) {
        AlertConfirmDialog dialog = new AlertConfirmDialog(holder.getContext());
        dialog.setMessage("确定要删除吗？");
        dialog.hideTitle();
        dialog.styleConfirmButton();
        dialog.show();
        // The button text and listener are set after show(). DeleteWordConfirmListener gets the
        // dialog so that it can dismiss it itself.
        dialog.getPositiveButton().setText("删除");
        dialog.getPositiveButton().setOnClickListener(new DeleteWordConfirmListener(this, dialog));
        return true;
    }
}

/*
 * A long press on a folder row shows a confirmation dialog. Only its positive button removes
 * anything: DeleteFolderConfirmListener deletes the folder using this row's param and the stored
 * group.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.draralia.module.common.dialog.AlertConfirmDialog;

/**
 * 删除文件夹
 */
class DeleteFolderLongClickListener implements View.OnLongClickListener {
    final PretrainGalleryRow.PretrainGalleryItemRow holder;
    /**
     * Both fields are read by DeleteFolderConfirmListener: holder supplies the param type and
     * group is the folder to remove.
     */
    final ReciteGroupBean group;

    DeleteFolderLongClickListener(PretrainGalleryRow.PretrainGalleryItemRow itemRow, ReciteGroupBean obj2) {
        holder = itemRow;
        group = obj2;
    }

    /**
     * Returning true consumes the long click, so the plain click handler does not fire afterwards.
     */
    @Override
    public boolean onLongClick(View view) {
        AlertConfirmDialog dialog = new AlertConfirmDialog(holder.getContext());
        dialog.setMessage("确定要删除当前目录吗？");
        dialog.setPositiveListener(new DeleteFolderConfirmListener(this));
        dialog.show();
        return true;
    }
}

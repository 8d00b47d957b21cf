/*
 * Opens a text-input dialog titled for a folder name when the row's add-folder control is clicked,
 * then gives that dialog to AddFolderConfirmListener, which reads the typed name and creates the
 * folder.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.draralia.module.common.dialog.InputAlertDialog;

class AddFolderClickListener implements View.OnClickListener {
    final PretrainGalleryRow.PretrainGalleryItemRow holder;

    AddFolderClickListener(PretrainGalleryRow.PretrainGalleryItemRow outerThis) {
        holder = outerThis;
    }
    @Override
    public void onClick(View view) {
        InputAlertDialog dialog = new InputAlertDialog(holder.getContext());
        dialog.setTitle("目录名称");
        dialog.show();
        dialog.getPositiveButton().setOnClickListener(new AddFolderConfirmListener(this, dialog));
    }
}

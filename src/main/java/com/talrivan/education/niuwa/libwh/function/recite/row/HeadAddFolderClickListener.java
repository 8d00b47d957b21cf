/*
 * Click handler for the header's add-folder entry. It opens a text-input dialog titled for a
 * folder name and gives it to HeadAddFolderConfirmListener, which creates the folder from the
 * adapter's param.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.draralia.module.common.dialog.InputAlertDialog;

class HeadAddFolderClickListener implements View.OnClickListener {
    final ReciteGroupHeadAdapter adapter;

    HeadAddFolderClickListener(ReciteGroupHeadAdapter reciteGroupHeadAdapter) {
        adapter = reciteGroupHeadAdapter;
    }
    @Override
    public void onClick(View view) {
        InputAlertDialog dialog = new InputAlertDialog(adapter.getContext());
        dialog.setTitle("目录名称");
        dialog.show();
        dialog.getPositiveButton().setOnClickListener(new HeadAddFolderConfirmListener(this, dialog));
    }
}

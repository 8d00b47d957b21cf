/*
 * Click handler for the create-folder row: it opens an input dialog titled with the directory-name
 * prompt and gives that dialog's positive button to a ConfirmFolderNameListener, which checks the
 * name and creates the folder.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.draralia.module.common.dialog.InputAlertDialog;

class CreateFolderClickListener implements View.OnClickListener {
    final ReciteBookPreTrainFragment.ReciteGroupAdapter groupAdapter;

    CreateFolderClickListener(ReciteBookPreTrainFragment.ReciteGroupAdapter groupAdapter) {
        super();
        this.groupAdapter = groupAdapter;
    }

    @Override
    public void onClick(View v) {
        InputAlertDialog alertDialog = new InputAlertDialog(this.groupAdapter.getContext());
        alertDialog.setTitle("目录名称");
        alertDialog.show();
        // Passing this listener lets the confirm step reach groupAdapter, and through it the
        // context and paramBean.
        alertDialog.getPositiveButton().setOnClickListener(new ConfirmFolderNameListener(this, alertDialog));
    }
}

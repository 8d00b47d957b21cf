/*
 * Positive-button handler for the book-update dialog built in showUpdateDialog. It dismisses the
 * dialog and then starts the book download through the fragment's loadGroupBook. The group is the
 * one captured when the dialog was built, so each dialog updates only its own group.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;

class UpdateDialogClickListener implements View.OnClickListener {
    final ReciteBookPreTrainFragment fragment;
    final AlertConfirmDialog dialog;
    final ReciteGroupBean group;

    UpdateDialogClickListener(ReciteBookPreTrainFragment fragment, AlertConfirmDialog dialog, ReciteGroupBean group) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.fragment.loadGroupBook(this.group);
    }
}

/*
 * Click handler for a confirm dialog button that finishes the activity reached through the
 * MenuItemClickListener holder and then dismisses the dialog.
 */
package com.talrivan.education.niuwa.function.main;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

class ExitDialogClickListener implements View.OnClickListener {
    final MenuItemClickListener holder;
    final AlertConfirmDialog dialog;

    ExitDialogClickListener(MenuItemClickListener holder, AlertConfirmDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The activity is finished before the dialog is dismissed.
        holder.activity.finish();
        dialog.dismiss();
    }
}

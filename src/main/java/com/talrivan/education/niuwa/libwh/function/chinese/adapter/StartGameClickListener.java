/*
 * Handler for the challenge icon in the unit dialog. It closes the dialog, then starts
 * PhraseClearGameActivity with the adapter's context, the UnlockCallback's unit and the code 152.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.adapter;

import android.view.View;

import com.draralia.module.common.dialog.IconMenuDialog;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.game.PhraseClearGameActivity;

class StartGameClickListener implements View.OnClickListener {
    final UnlockDialogListener owner;
    final IconMenuDialog dialog;

    StartGameClickListener(UnlockDialogListener owner, IconMenuDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        PhraseClearGameActivity.start(owner.owner.owner.getContext(), owner.owner.unit,
                152);
    }
}

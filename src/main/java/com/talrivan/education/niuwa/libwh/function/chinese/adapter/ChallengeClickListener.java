/*
 * Handles a tap on the challenge icon of a unit's menu dialog. It closes the dialog, then opens
 * PoetryGameActivity for the unit held by the permission callback, which it reaches through the
 * dialog callback.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.adapter;

import android.view.View;

import com.draralia.module.common.dialog.IconMenuDialog;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.game.PoetryGameActivity;

class ChallengeClickListener implements View.OnClickListener {
    final UnlockDialogCallback outer;
    final IconMenuDialog dialog;

    ChallengeClickListener(UnlockDialogCallback unlockDialogCallback, IconMenuDialog iconMenuDialog) {
        this.outer = unlockDialogCallback;
        this.dialog = iconMenuDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        PoetryGameActivity.start(this.outer.parent.adapter.getContext(),
                this.outer.parent.unit, 152);
    }
}

/*
 * Handles one icon of a dialog built in UnlockDialogCallback. It closes the dialog, then starts
 * UnitKeyRankingActivity for a poem-unit key built from the parent's unit, using the parent
 * adapter's context.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.adapter;

import android.view.View;

import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.education.niuwa.libwh.function.rank.UnitKeyRankingActivity;
import com.draralia.module.common.dialog.IconMenuDialog;

/**
 * Right dialog icon: dismisses the dialog and opens the ranking for this unit's key, the same key
 * that was used for tracking.
 */
class PoemUnitRankingClickListener implements View.OnClickListener {
    final UnlockDialogCallback outer;
    final IconMenuDialog dialog;

    PoemUnitRankingClickListener(UnlockDialogCallback unlockDialogCallback, IconMenuDialog iconMenuDialog) {
        this.outer = unlockDialogCallback;
        this.dialog = iconMenuDialog;
    }

    @Override
    public void onClick(View view) {
        // The unit and the context are read through outer.parent at click time, so they are the
        // parent's values when the click happens, not when the listener was made.
        this.dialog.dismiss();
        UnitKeyRankingActivity.start(KeyBuilder.poemUnitKey(this.outer.parent.unit),
                this.outer.parent.adapter.getContext());
    }
}

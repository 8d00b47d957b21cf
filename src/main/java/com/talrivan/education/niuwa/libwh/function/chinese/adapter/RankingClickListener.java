/*
 * Handler for the ranking icon in the unit dialog. It closes the dialog, then opens the ranking
 * screen for the chengyu unit key of the unit held by UnlockCallback, using the adapter's context.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.adapter;

import android.view.View;

import com.draralia.module.common.dialog.IconMenuDialog;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.function.rank.UnitKeyRankingActivity;

class RankingClickListener implements View.OnClickListener {
    final UnlockDialogListener owner;
    final IconMenuDialog dialog;

    RankingClickListener(UnlockDialogListener owner, IconMenuDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // owner.owner is the UnlockCallback and owner.owner.owner is the ChengyuUnitAdapter.
        UnitKeyRankingActivity.start(TrainHelper.KeyBuilder.chengyuUnitKey(owner.owner.unit), owner.owner.owner.getContext());
    }
}

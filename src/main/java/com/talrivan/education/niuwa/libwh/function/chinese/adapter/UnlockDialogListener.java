/*
 * Fills the unit dialog's two icons once they are ready. The first icon, sized 101 by 70 dp,
 * starts the game, and the second, 75 by 75 dp, opens the ranking. Both click listeners receive
 * the dialog so they can dismiss it before navigating.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.adapter;

import android.widget.ImageView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.draralia.module.common.dialog.IconMenuDialog;
import com.talrivan.education.niuwa.libwh.R;

class UnlockDialogListener implements IconMenuDialog.OnIconsReadyListener {
    final UnlockCallback owner;

    UnlockDialogListener(UnlockCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onIconsReady(IconMenuDialog dialog, ImageView view1, ImageView view2) {
        // Sizes are given in dp and converted to pixels before LayoutHelper applies them.
        LayoutHelper.getInstance().setSize(view1, DensityUtils.dp2px(101), DensityUtils.dp2px(70));
        view1.setImageResource(R.drawable.icon_challenge_1);
        view1.setOnClickListener(new StartGameClickListener(this, dialog));

        LayoutHelper.getInstance().setSize(view2, DensityUtils.dp2px(75), DensityUtils.dp2px(75));
        view2.setImageResource(R.drawable.icon_ranking_world);
        view2.setOnClickListener(new RankingClickListener(this, dialog));
    }
}

/*
 * Sets up the two icons of the unit menu dialog once the dialog hands them over. The left icon
 * becomes the challenge button and the right icon the world ranking button. Each listener receives
 * this callback and the dialog, so it can dismiss the dialog and reach the unit and adapter
 * through parent.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.adapter;

import android.widget.ImageView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.draralia.module.common.dialog.IconMenuDialog;
import com.talrivan.education.niuwa.libwh.R;

class UnlockDialogCallback implements IconMenuDialog.OnIconsReadyListener {
    final UnlockPermissionCallback parent;

    UnlockDialogCallback(UnlockPermissionCallback callback) {
        this.parent = callback;
    }

    @Override
    public void onIconsReady(IconMenuDialog dialog, ImageView leftIcon,
                             ImageView rightIcon) {
        // Sizes are given in dp and converted to pixels, so the icon scales with screen density:
        // 101 by 70 dp here and 75 by 75 dp for the ranking icon.
        LayoutHelper.getInstance().setSize(leftIcon, DensityUtils.dp2px(101), DensityUtils.dp2px(70));
        leftIcon.setImageResource(
                R.drawable.icon_challenge_1);
        leftIcon.setOnClickListener(new ChallengeClickListener(this, dialog));

        LayoutHelper.getInstance().setSize(rightIcon, DensityUtils.dp2px(75), DensityUtils.dp2px(75));
        rightIcon.setImageResource(
                R.drawable.icon_ranking_world);
        rightIcon.setOnClickListener(new PoemUnitRankingClickListener(this, dialog));
    }
}

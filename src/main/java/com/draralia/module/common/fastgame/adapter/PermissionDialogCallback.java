/*
 * Fills the dialog's two icons once they exist. The left icon, 101 by 70 dp, starts the challenge;
 * the right icon, 75 by 75 dp, opens the ranking. Both listeners get this object, so they can
 * reach the question and adapter through parent, and the dialog, so they can dismiss it.
 */
package com.draralia.module.common.fastgame.adapter;

import android.widget.ImageView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.app.R;
import com.draralia.module.common.dialog.IconMenuDialog;

class PermissionDialogCallback implements IconMenuDialog.OnIconsReadyListener {

	final QuestionPermissionCallback parent;

	PermissionDialogCallback(QuestionPermissionCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onIconsReady(IconMenuDialog dialog, ImageView leftIcon, ImageView rightIcon) {
		// 图标
		LayoutHelper.getInstance().setSize(leftIcon, DensityUtils.dp2px(101), DensityUtils.dp2px(70));
		leftIcon.setImageResource(R.drawable.icon_challenge_1);
		// A new listener is created for each dialog, bound to that dialog instance.
		leftIcon.setOnClickListener(new ChallengeClickListener(this,dialog));

		// 图标
		LayoutHelper.getInstance().setSize(rightIcon, DensityUtils.dp2px(75), DensityUtils.dp2px(75));
		rightIcon.setImageResource(R.drawable.icon_ranking_world);
		rightIcon.setOnClickListener(new RankingClickListener(this, dialog));
	}
}

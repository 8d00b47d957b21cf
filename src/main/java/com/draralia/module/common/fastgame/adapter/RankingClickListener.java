/*
 * Right icon of the dialog. It tracks "查看排行榜", closes the dialog, and opens the course for the
 * same math key, built with 3, that QuestionPermissionCallback tracks.
 */
package com.draralia.module.common.fastgame.adapter;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.draralia.module.common.dialog.IconMenuDialog;
import com.draralia.module.common.handler.ReciteResultHandler;

class RankingClickListener implements View.OnClickListener {

	final PermissionDialogCallback owner;
	final IconMenuDialog dialog;

	RankingClickListener(PermissionDialogCallback owner, IconMenuDialog dialog) {
		super();
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 发送"查看排行榜"的事件
		TrackManager.getInstance().trackClick("查看排行榜");
		dialog.dismiss();

		ReciteResultHandler.getInstance().getActions()
				.startCourse(TrainHelper.KeyBuilder.mathKey(owner.parent.question, 3), owner.parent.adapter.getContext(), 0);
	}
}

/*
 * Left icon of the dialog. It tracks a "开始" click, closes the dialog, then starts the cell's
 * question using the adapter's context, reached through the owner and parent chain.
 */
package com.draralia.module.common.fastgame.adapter;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.IconMenuDialog;
import com.draralia.module.common.handler.ReciteResultHandler;

class ChallengeClickListener implements View.OnClickListener {

	final PermissionDialogCallback owner;
	final IconMenuDialog dialog;

	ChallengeClickListener(PermissionDialogCallback owner, IconMenuDialog dialog) {
		super();
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 发送"开始"的事件
		TrackManager.getInstance().trackClick("开始");
		dialog.dismiss();
		// Same start call as a list item tap, except for the last argument, 152 instead of 153.
		ReciteResultHandler.getInstance().getActions()
				.startMathQuestion(owner.parent.adapter.getContext(), 1, owner.parent.question, null, 152);
	}
}

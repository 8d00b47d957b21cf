/*
 * Handles clicks on an already opened treasure box by recording the click and showing a popup for
 * the cup.
 */
package com.talrivan.education.niuwa.libwh.function.finish;

import android.view.Gravity;
import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.chinese.view.OpenTreasureBoxPopupWindow;

class OpenedBoxClickListener implements View.OnClickListener {
	final TrainFinishActivityWithTreasure activity;
	final CupBean cup;

	OpenedBoxClickListener(TrainFinishActivityWithTreasure activity, CupBean cup) {
		this.activity = activity;
		this.cup = cup;
	}

	@Override
	public void onClick(View v) {
		TrackManager.getInstance().trackClick("已开宝箱");
		// Uses the cup captured when setupViews built this listener, centered on the window's
		// decor view with no offset.
		new OpenTreasureBoxPopupWindow(activity.asBaseActivity(), cup).showAt(activity
						.getWindow().getDecorView(), Gravity.CENTER, 0,
				0);
	}
}

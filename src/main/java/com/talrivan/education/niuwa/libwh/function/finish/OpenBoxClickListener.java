/*
 * Handles clicks on the still-closed treasure box: records the click, then has the activity show
 * the treasure popup, whose callback redraws the button.
 */
package com.talrivan.education.niuwa.libwh.function.finish;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class OpenBoxClickListener implements View.OnClickListener {
	final TrainFinishActivityWithTreasure activity;

	OpenBoxClickListener(TrainFinishActivityWithTreasure activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TrackManager.getInstance().trackClick("开宝箱");
		activity.refreshIfStale();
	}
}

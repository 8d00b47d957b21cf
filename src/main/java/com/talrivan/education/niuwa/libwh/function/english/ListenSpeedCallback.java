/*
 * Handles the speed picker's result: a new level is stored, tracked and saved, while -1 leaves the
 * speed unchanged, and playback resumes in both cases.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.handler.TrackManager;

class ListenSpeedCallback implements Callback<Integer> {

	ListenSpeedCallback(ListenSpeedClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void execute(Integer integer) {
		if (integer != -1) {
			listener.activity.speedLevel = integer;
			TrackManager.getInstance().trackClick((new StringBuilder("修改速度为")).append((listener.activity.speedLevel + 1) * 2).append("秒").toString());
			// Saved as level + 1 so that 0 stays free to mean unset in initSpeed.
			UserDataManager.getInstance().getTipShown().setEnglishDictationSpeed(integer + 1);
			UserDataManager.getInstance().saveTipShown();
		}
		listener.activity.resume();
	}

	final ListenSpeedClickListener listener;
}

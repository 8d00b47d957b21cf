/*
 * On each run, keeps a MediaPlayer inside the AudioView's ready section by seeking back to the
 * section start whenever the position is outside it. It then passes the player to the view's
 * progressCallback and listener.
 */
package com.selnedor.android.library.view;

import android.media.MediaPlayer;

import com.lorvavik.util.FatalLog;

class LoopProgressRunnable implements Runnable {
	LoopProgressRunnable(AudioView audioView, MediaPlayer mp) {
		this.audioView = audioView;
		this.mp = mp;
	}

	final AudioView audioView;
	final MediaPlayer mp;

	@Override
	public void run() {
		// The end is exclusive: with a section from 1000 to 5000, a position of exactly 5000 seeks
		// back to 1000.
		if (audioView.section.isReady()
				&& (mp.getCurrentPosition() < audioView.section.getStart() || mp
						.getCurrentPosition() >= audioView.section.getEnd())) {
			audioView.seekPlayer(audioView.section.getStart());
		}

		// Errors thrown by the progress callbacks are logged instead of stopping this run.
		try {
			if (audioView.progressCallback != null) {
				audioView.progressCallback.onProgress(mp);
			}
			if (audioView.listener != null) {
				audioView.listener.onPlaybackError(mp);
			}
		} catch (Exception e) {
			FatalLog.logFatal(e);
		}
	}
}

/*
 * Runs the AudioView's finishCallback if one is set, and does nothing otherwise.
 */
package com.selnedor.android.library.view;

class StopCallbackRunnable implements Runnable {
	StopCallbackRunnable(AudioView audioView) {
		this.audioView = audioView;
	}

	final AudioView audioView;

	@Override
	public void run() {
		if (audioView.finishCallback != null) {
			audioView.finishCallback.execute();
		}
	}
}

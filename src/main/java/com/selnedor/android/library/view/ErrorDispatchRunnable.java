/*
 * Posted by AudioEventListener through MainThread.post2 and reports the failed request's URL to
 * the AudioView's onPlaybackFailed.
 */
package com.selnedor.android.library.view;

import com.selnedor.android.http.core.HttpOperation;

class ErrorDispatchRunnable implements Runnable {
	ErrorDispatchRunnable(AudioEventListener outer, HttpOperation event) {
		this.outer = outer;
		this.event = event;
	}

	final AudioEventListener outer;
	final HttpOperation event;

	@Override
	public void run() {
		outer.audioView.onPlaybackFailed(event.getRequest().getUrl());
	}
}

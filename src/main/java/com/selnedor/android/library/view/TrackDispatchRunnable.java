/*
 * Posted by AudioEventListener after a checked download. It points the AudioView at the request's
 * local file and then starts the player, in that order.
 */
package com.selnedor.android.library.view;

import com.selnedor.android.http.core.HttpOperation;

class TrackDispatchRunnable implements Runnable {
	TrackDispatchRunnable(AudioEventListener outer, HttpOperation event) {
		this.outer = outer;
		this.event = event;
	}

	final AudioEventListener outer;
	final HttpOperation event;

	@Override
	public void run() {
		outer.audioView.playPath(event.getRequest().getLocalPath());
		outer.audioView.startPlayer();
	}
}

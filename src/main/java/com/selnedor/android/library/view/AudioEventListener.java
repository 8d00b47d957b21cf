/*
 * Turns the result of an HTTP operation for an AudioView into a main-thread action. A successful
 * download whose URL still equals the view's songName and whose local file exists is played
 * through TrackDispatchRunnable. Every other case goes to ErrorDispatchRunnable.
 */
package com.selnedor.android.library.view;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.http.core.RequestHandler;
import com.selnedor.android.util.ActivityUtils.FileChecker;
import com.lorvavik.util.ThreeArgCallback;

class AudioEventListener implements ThreeArgCallback {
	AudioEventListener(AudioView audioView) {
		this.audioView = audioView;
	}

	final AudioView audioView;

	@Override
	public void execute(Object source, Object operation, Object handler) {
		onEvent(source, (HttpOperation) operation, (RequestHandler) handler);
	}

	public void onEvent(Object source, HttpOperation operation,
			RequestHandler handler) {
		// A URL that differs from songName counts as failure, so a finished download for a song
		// that is no longer current is never played.
		if (!operation.isSuccess()
				|| audioView.songName == null
				|| !audioView.songName.equals(operation.getRequest().getUrl())
				|| !FileChecker.exists(operation.getRequest().getLocalPath())) {
			MainThread.post2(new ErrorDispatchRunnable(this, operation));
		} else {
			MainThread.post2(new TrackDispatchRunnable(this, operation));
		}
	}

}

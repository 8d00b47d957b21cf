/*
 * Restarts an AudioView on a given KeyValueBean by stopping current playback first and then
 * playing the bean, in that order.
 */
package com.selnedor.android.library.view;

import com.lorvavik.datamodel.bean.KeyValueBean;

class ResetPlaybackRunnable implements Runnable {
	ResetPlaybackRunnable(AudioView audioView, KeyValueBean bean) {
		this.audioView = audioView;
		this.bean = bean;
	}

	final AudioView audioView;
	final KeyValueBean bean;

	@Override
	public void run() {
		audioView.stopPlayback();
		audioView.playBean(bean);
	}
}

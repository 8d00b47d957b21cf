/*
 * Posted by AnimatedImageView.onDraw with a 20 ms delay to request the next redraw through
 * postInvalidateCompat.
 */
package com.draralia.module.common.ui_widget_module;

class InvalidateRunnable implements Runnable{
	
	final AnimatedImageView view;
	
	InvalidateRunnable(AnimatedImageView view){
		this.view = view;
	}

	@Override
	public void run() {
		view.postInvalidateCompat();
	}
		
}

/*
 * Wraps an AnimatedTextView so a posted task can call its refresh method.
 */
package com.draralia.module.common.ui_widget_module;

class AnimatedTextRunnable implements Runnable{
	
	final AnimatedTextView view;
	
	AnimatedTextRunnable(AnimatedTextView view){
		this.view = view;
	}

	@Override
	public void run() {
		view.refresh();
	}
	
}

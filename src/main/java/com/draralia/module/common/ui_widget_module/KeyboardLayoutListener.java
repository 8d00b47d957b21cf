/*
 * On each global layout, takes the root height not covered by the content view and passes its
 * difference from the first value seen to CustomKeyboard as the keyboard height; it does nothing
 * while a fixed height is set.
 */
package com.draralia.module.common.ui_widget_module;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	
	final CustomKeyboard keyboard;
	
	KeyboardLayoutListener(CustomKeyboard keyboard){
		this.keyboard = keyboard;
	}

	@Override
	public void onGlobalLayout() {
		if(keyboard.fixedKeyboardHeight <= 0){
		int contentHeight = keyboard.getRootView().getHeight();
		
		int rootInvisibleHeight = contentHeight - keyboard.getRootView().findViewById(android.R.id.content).getHeight();
		
		if(keyboard.baseRootHeight == 0){
			keyboard.baseRootHeight = rootInvisibleHeight;
		}else if(rootInvisibleHeight > keyboard.baseRootHeight){
			// Root 1920 with content 1000 hides 920; against a baseline of 100 this passes 820.
			keyboard.setKeyBoardHeight(rootInvisibleHeight - keyboard.baseRootHeight);
		}else if(rootInvisibleHeight < keyboard.baseRootHeight ){
			//keyboard height changed.
			keyboard.setKeyBoardHeight(keyboard.baseRootHeight - rootInvisibleHeight);
		}
		}
	}
		
}

/*
 * Passes the root layout's system soft-keyboard events on to the activity's custom keyboard. When
 * the keyboard is shown, it switches to keyboard mode, and when it is hidden, its panel is
 * restored. Each event then goes to the activity's optional keyboardListener.
 */
package com.draralia.module.common.activity;

import com.selnedor.android.library.view.ResizeRelativeLayout;

class KeyboardStateListener implements ResizeRelativeLayout.SoftKeyboardListener {
    final KeyboardInputActivity owner;

    KeyboardStateListener(KeyboardInputActivity inputBarActivity) {
        owner = inputBarActivity;
    }

    @Override
    public void onKeyboardShown() {
        owner.keyboard.switchToKeyboard();
        if (owner.keyboardListener != null)
            owner.keyboardListener.onKeyboardShown();
    }

    @Override
    public void onKeyboardHidden() {
        owner.keyboard.restorePanel();
        if (owner.keyboardListener != null)
            owner.keyboardListener.onKeyboardHidden();
    }
}

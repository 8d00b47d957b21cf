/*
 * Toggles the soft keyboard for the answer input when the hidden choices area is tapped.
 */
package com.draralia.module.common.dialog;

import android.view.View;

import com.selnedor.android.util.ActivityUtils.KeyboardUtil;

class ShowKeyboardClickListener implements View.OnClickListener {
    final KeyboardLayoutListener owner;

    ShowKeyboardClickListener(KeyboardLayoutListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        KeyboardUtil.toggleSoftInput(owner.owner.inputEdit);
    }
}

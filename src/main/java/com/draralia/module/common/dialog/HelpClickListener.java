/*
 * Turns a help request into a message, shows it as a notice, hands it to the owner's callback and
 * dismisses the input dialog.
 */
package com.draralia.module.common.dialog;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;

class HelpClickListener implements View.OnClickListener {
    final AnswerInputDialog owner;

    HelpClickListener(AnswerInputDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The index is zero-based, so index 0 gives "第1题：求助！".
        String message = "第" + (owner.index + 1) + "题：求助！";
        // Toggles the soft keyboard for the input field before the dialog closes.
        KeyboardUtil.toggleSoftInput(owner.inputEdit);
        ErrorDisplayUtils.show("插入内容'" + message + "'");
        if (owner.callback != null) {
            owner.callback.execute(message);
        }
        // Dismisses even when no callback is set.
        owner.dismiss();
    }
}

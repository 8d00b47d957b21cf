/*
 * Confirm handler for SpannableTipDialog.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.view.View;

class TipConfirmClickListener implements View.OnClickListener {

    final SpannableTipDialog owner;

    TipConfirmClickListener(SpannableTipDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The dialog always closes. The caller's listener runs only when the box is ticked and a
        // listener was set, and it receives the button as its view.
        owner.dismiss();
        if (owner.checked && owner.clickListener != null) {
            owner.clickListener.onClick(v);
        }
    }
}

/*
 * Runs 100 ms after the keyboard opens. It turns the help button into a visible show/hide toggle
 * and scrolls the linked list, if any, by 150 dp.
 */
package com.draralia.module.common.dialog;

import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.app.R;

class ShowHelpRunnable implements Runnable {
    final KeyboardLayoutListener owner;

    ShowHelpRunnable(KeyboardLayoutListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Alpha 1 undoes the hiding that type 1 applies in setupButtons.
        owner.owner.helpButton.setAlpha(1);
        owner.owner.helpButton.setText("显示");
        owner.owner.helpButton.setBackgroundResource(R.drawable.shape_round_blue_normal);
        // From now on a tap toggles the choices' visibility instead of sending a help message.
        owner.owner.helpButton.setOnClickListener(owner.owner.toggleHelpListener);
        // The list is optional, and without one only the button changes.
        if (owner.owner.recyclerView != null) {
            owner.owner.recyclerView.smoothScrollBy(0, DensityUtils.dp2px(150));
        }
    }
}

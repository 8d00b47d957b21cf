/*
 * Puts the views held by owner.owner back into their help state: the list scrolls by -100 dp, the
 * separator and choices become visible, and helpButton becomes an orange "求助" button wired to
 * helpClickListener.
 */
package com.draralia.module.common.dialog;

import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.app.R;

class ShowHelpButtonTask implements Runnable {

    final KeyboardLayoutListener owner;

    ShowHelpButtonTask(KeyboardLayoutListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.recyclerView != null) {
            owner.owner.recyclerView.smoothScrollBy(0, DensityUtils.dpToPx(-100));
        }
        // helpButton is opaque for type 0 and transparent for type 1; any other type keeps its
        // alpha, but its text, background and listener are still set.
        if (owner.owner.type == 0) {
            owner.owner.helpButton.setAlpha(1);
        } else if (owner.owner.type == 1) {
            owner.owner.helpButton.setAlpha(0);
        }
        owner.owner.separator.setAlpha(1);
        owner.owner.choicesLayout.setAlpha(1);
        owner.owner.choicesLayout.setOnClickListener(null);

        owner.owner.helpButton.setText("求助");
        owner.owner.helpButton.setBackgroundResource(R.drawable.shape_round_orange_normal);
        owner.owner.helpButton.setOnClickListener(owner.owner.helpClickListener);
    }
}

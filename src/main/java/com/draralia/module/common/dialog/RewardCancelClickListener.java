/*
 * Click listener that only dismisses the held reward dialog and does nothing else.
 */
package com.draralia.module.common.dialog;

import android.view.View;

/**
 * Closes the reward dialog without calling the callback.
 */
class RewardCancelClickListener implements View.OnClickListener {
    final RewardDialog dialog;

    RewardCancelClickListener(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

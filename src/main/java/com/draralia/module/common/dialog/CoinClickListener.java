/*
 * Forwards a tap on a coin image to RewardDialog.selectCoin, which makes that image the
 * highlighted choice.
 */
package com.draralia.module.common.dialog;

import android.view.View;
import android.widget.ImageView;

class CoinClickListener implements View.OnClickListener {
    final RewardDialog dialog;

    CoinClickListener(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.selectCoin((ImageView) v);
    }
}

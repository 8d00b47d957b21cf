/*
 * Confirms the reward: it tracks a click labeled with the highlighted coin's tag, dismisses the
 * dialog, then passes that tag as a PrizeBean to the dialog's callback when both exist. It reads
 * selectedCoinView directly, so a coin must already be highlighted.
 */
package com.draralia.module.common.dialog;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.PrizeBean;
import com.talrivan.corefeature.education.handler.TrackManager;

class SaveClickListener implements View.OnClickListener {
    final RewardDialog dialog;

    SaveClickListener(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("确认打赏:" + dialog.selectedCoinView.getTag());
        dialog.dismiss();
        if (dialog.selectedCoinView.getTag() != null && dialog.callback != null) {
            dialog.callback.execute((PrizeBean) dialog.selectedCoinView.getTag());
        }
    }
}

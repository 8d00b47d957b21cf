/*
 * Limits the confirm dialog's scroll area to three quarters of the screen height when it runs with
 * the dialog. When that limit applies, it also lifts the button row with a bottom margin.
 */
package com.draralia.module.common.dialog;

import android.view.ViewGroup;
import com.selnedor.android.library.dialog.BaseAlertDialog;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.AppContextHolder;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.Callback;

class AlertHeightLimitCallback implements Callback<BaseAlertDialog> {
    final AlertConfirmDialog dialog;

    AlertHeightLimitCallback(AlertConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void execute(BaseAlertDialog baseAlertDialog) {
        // This value is the screen height, not a minimum; for example 1920 gives a cap of (1920 *
        // 3) / 4 = 1440, and integer division rounds down.
        int min = ActivityUtils.KeyboardUtil.screenHeight(AppContextHolder.getAppContext());
        // Only a scroll view taller than the cap is resized, so short content keeps its own
        // height.
        if (this.dialog.scrollView.getHeight() > (min * 3) / 4) {
            LayoutHelper.getInstance().setSize(this.dialog.scrollView, ViewGroup.LayoutParams.MATCH_PARENT, (min * 3) / 4);
            LayoutHelper.getInstance().setMargins(this.dialog.getButtonContainer(), 0, 0, 0, DensityUtils.dpToPx(50));
        }
    }
}

package com.draralia.module.common.dialog;

import com.selnedor.android.library.dialog.BaseAlertDialog;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.AppContextHolder;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.Callback;

class AlertHeightLimitCallback implements Callback<BaseAlertDialog> {
    final AlertConfirmDialog this$0;

    AlertHeightLimitCallback(AlertConfirmDialog this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void execute(BaseAlertDialog baseAlertDialog) {
        int min = ActivityUtils.KeyboardUtil.screenHeight(AppContextHolder.getAppContext());
        if (this.this$0.scrollView.getHeight() > (min * 3) / 4) {
            LayoutHelper.getInstance().setSize(this.this$0.scrollView, -1, (min * 3) / 4);
            LayoutHelper.getInstance().setMargins(this.this$0.getButtonContainer(), 0, 0, 0, DensityUtils.dpToPx(50));
        }
    }
}

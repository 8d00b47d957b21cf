/*
 * Opens a reward dialog for the author of the detail screen's list, naming the author through
 * GradeLabels.nameOrUnnamed and offering the amounts from the global config's
 * getCustomListenPrizes. When a prize is chosen, the callback shows a progress dialog and submits
 * the bean with the prize amount through EducationClient. RewardPrizeCallback then dismisses the
 * progress dialog and reports the outcome.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import android.view.View;

import com.selnedor.android.h.activity.BaseActivity;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.PrizeBean;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.RewardDialog;

class RewardClickListener implements View.OnClickListener {
    final ChineseCustomListenDetailActivity activity;

    RewardClickListener(ChineseCustomListenDetailActivity chineseCustomListenDetailActivity) {
        this.activity = chineseCustomListenDetailActivity;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("打赏");
        RewardDialog dlg = new RewardDialog();
        dlg.setUserName("打赏给作者:" + GradeLabels.nameOrUnnamed(activity.bean.getNickname()));
        dlg.setPrizeAmounts(UserDataManager.getInstance().getGlobalConfig().getCustomListenPrizes());
        dlg.setCallback(new Callback<PrizeBean>() {
            @Override
            public void execute(PrizeBean b) {
                // One BaseActivity reference both shows the progress dialog and is given to
                // RewardPrizeCallback, which dismisses the dialog for that same context.
                BaseActivity context = activity.asBaseActivity();
                ProgressDialogManager.show(context);
                if (b != null) {
                    EducationClient.getInstance().submitListenRecord(activity.bean, b.getAmount(), new RewardPrizeCallback(this, context));
                }
            }
        });
        dlg.show(activity.getSupportFragmentManager(), null);
    }
}

/*
 * Handles a click on EnglishReciteBookPreTrainActivity and checks for words due for recall before
 * training.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.View;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.talrivan.corefeature.education.handler.ReciteManager;
import com.draralia.module.common.dialog.IosMenuDialog;

import java.util.Arrays;

class ReviewReminderClickListener implements View.OnClickListener {
    final EnglishReciteBookPreTrainActivity activity;


    ReviewReminderClickListener(EnglishReciteBookPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final KeyValueBean keyValueBean = ReciteManager.getInstance().countReciteHint();
        // A null hint leads straight to loadReciteData. Otherwise a two-choice menu shows the
        // bean's key as the count, and ReviewChoiceListener handles the pick.
        if (keyValueBean != null) {
            final IosMenuDialog menuDialog = IosMenuDialog.create("您有 " + keyValueBean.getKey() + " 个单词需要回忆，是否立即前往回忆?", Arrays.asList("前往回忆", "残忍拒绝，继续训练"), new ReviewChoiceListener(this, keyValueBean));
            menuDialog.show(activity.getSupportFragmentManager(), null);
            // ReviewMenuCenterCallback gets the same menu dialog once it is ready.
            menuDialog.whenReady(new ReviewMenuCenterCallback(this, menuDialog));
        } else {
            activity.loadReciteData();
        }
    }
}

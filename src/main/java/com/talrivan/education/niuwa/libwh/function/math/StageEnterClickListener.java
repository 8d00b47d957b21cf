/*
 * Click handler on a tip page. It reads the stage's value4 as a List, then either shows a confirm
 * dialog with fixed text or calls onNextPressed on the activity.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.draralia.module.common.dialog.AlertConfirmDialog;

import java.util.List;

/**
 * Next button of the tip page: enters the stage, unless the stage's question list (value4) came
 * out empty, in which case a dialog is shown instead.
 */
class StageEnterClickListener implements View.OnClickListener {
    final Math502TikuTrainActivity activity;
    final KeyValueBean typeBean;

    StageEnterClickListener(Math502TikuTrainActivity activity, KeyValueBean typeBean) {
        this.activity = activity;
        this.typeBean = typeBean;
    }

    @Override
    public void onClick(View view) {
        // A null value4 casts to null and falls through to onNextPressed.
        List list = (List) this.typeBean.getValue4();
        // Only an empty list blocks; the second tip page has no list and always advances.
        if (list != null && list.size() == 0) {
            // The dialog does not advance, so the user stays on the tip page.
            AlertConfirmDialog.createWithText(this.activity.asBaseActivity(), "未能生成有效题目\n\n请尝试升级版本或重新进入app!");
        } else {
            this.activity.onNextPressed();
        }
    }
}

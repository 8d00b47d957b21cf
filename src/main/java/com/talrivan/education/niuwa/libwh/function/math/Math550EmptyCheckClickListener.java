/*
 * Click handler that checks whether the bean's fourth value holds any questions before advancing;
 * an empty list shows an alert dialog instead of moving on.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.draralia.module.common.dialog.AlertConfirmDialog;

import java.util.List;

class Math550EmptyCheckClickListener implements View.OnClickListener {
    final Math550TikuTrainActivity activity;
    final KeyValueBean bean;

    Math550EmptyCheckClickListener(Math550TikuTrainActivity math550TikuTrainActivity, KeyValueBean keyValueBean) {
        this.activity = math550TikuTrainActivity;
        this.bean = keyValueBean;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        List list = (List) this.bean.getValue4();
        // Only a non-null empty list blocks. A null value, or a list with items such as size 3,
        // falls through to onNextPressed.
        if (list != null && list.size() == 0) {
            AlertConfirmDialog.createWithText(this.activity.asBaseActivity(), "未能生成有效题目\n\n请尝试升级版本或重新进入app!");
        } else {
            this.activity.onNextPressed();
        }
    }
}

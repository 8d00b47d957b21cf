/*
 * Handles the result of the access check for one course line inside a group. When access passes,
 * it tracks the tap and starts the math question with the row's data. When a permission response
 * arrives, it tracks the same event and opens the permission screen for the permission carried in
 * the response body. showProgress switches the line to a locked look.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.view.View;
import android.widget.TextView;

import com.selnedor.android.datamodel.view.LongRectProgressView;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.response.LocalPermissionResponseData;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.activity.PermissionActivity;
import com.draralia.module.common.handler.ReciteResultHandler;
import com.draralia.module.common.system_application_module.defer.CornerIconProcessor;
import com.draralia.module.common.view.CupView;

class LearnAxisCourseUnlockCallback extends CornerIconProcessor {
    final LearnAxisCourseItemRow row;
    final Table_math_question question;
    final CupView cupView;
    final LongRectProgressView progressView;
    final TextView titleView;

    LearnAxisCourseUnlockCallback(LearnAxisCourseItemRow row, Table_math_question question, CupView cupView, LongRectProgressView progressView, TextView titleView) {
        this.row = row;
        this.question = question;
        this.cupView = cupView;
        this.progressView = progressView;
        this.titleView = titleView;
    }

    @Override
    public void onPassed() {
        // The event name, the codes and the math key are identical in this branch and in
        // onPermissionResult, so the tracked event does not show which path was taken.
        TrackManager.getInstance().trackNamedEvent("在历史记录面板,", 102, 3, KeyBuilder.mathKey(question, 1));
        ReciteResultHandler.getInstance().getActions().startMathQuestion(row.getContext(), 0, row.getData(), null, 152 );
    }

    @Override
    public void onPermissionResult(LocalPermissionResponseData resp) {
        TrackManager.getInstance().trackNamedEvent("在历史记录面板,", 102, 3, KeyBuilder.mathKey(question, 1));
        PermissionActivity.start(resp.getBody().getPermission(), row.getContext(), 151);
    }

    @Override
    public void showProgress(Object data) {
        // The lock icon replaces the cup and the progress bar is set to GONE, so it takes no
        // space. The underlined label then reads "点击解锁" (tap to unlock).
        cupView.setImageResourse(R.drawable.icon_gold_lock, true);
        progressView.setVisibility(View.GONE);
        titleView.setText("点击解锁");
    }
}

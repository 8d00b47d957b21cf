/*
 * Handles the access check for one question in the plain list. A pass tracks the tap and starts
 * the question. A permission response tracks the same event and opens the permission screen for
 * the permission in the response body. showProgress marks the row as locked.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.response.LocalPermissionResponseData;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.activity.PermissionActivity;
import com.draralia.module.common.handler.ReciteResultHandler;
import com.draralia.module.common.system_application_module.defer.CornerIconProcessor;

class NormalCourseUnlockCallback extends CornerIconProcessor {
    final NormalCourseItemRow row;
    final Table_math_question question;

    NormalCourseUnlockCallback(NormalCourseItemRow row, Table_math_question question) {
        this.row = row;
        this.question = question;
    }

    @Override
    public void onPassed() {
        TrackManager.getInstance().trackEventSimple(102, 3, KeyBuilder.mathKey(question, 1));
        ReciteResultHandler.getInstance().getActions().startMathQuestion(row.getContext(), 0, row.getData(), null, 152 );
    }

    @Override
    public void onPermissionResult(LocalPermissionResponseData resp) {
        TrackManager.getInstance().trackEventSimple(102, 3, KeyBuilder.mathKey(question, 1));
        PermissionActivity.start(resp.getBody().getPermission(), row.getContext(), 151);
    }

    @Override
    public void showProgress(Object data) {
        // Draws through row.holder as set by the latest getView. The cup gets the lock icon and
        // the action text changes from the continue label to "点击解锁" (tap to unlock).
        row.holder.cupView.setImageResourse(R.drawable.icon_gold_lock, true);
        row.holder.actionText.setText("点击解锁");
    }
}

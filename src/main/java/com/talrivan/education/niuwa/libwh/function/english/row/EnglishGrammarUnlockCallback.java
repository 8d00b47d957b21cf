/*
 * Permission-check callback that EnglishGrammarNormalCourseItemRow.getView creates for one course,
 * holding the row, the bean and its view holder. Its three overrides handle the outcomes: onPassed
 * logs the click and opens the grammar dialog, onPermissionResult logs an event and opens
 * PermissionActivity with the permission from the response, and showProgress marks the item as
 * locked.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.response.LocalPermissionResponseData;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.dialog.EnglishGrammarDialog;
import com.draralia.module.common.activity.PermissionActivity;
import com.draralia.module.common.system_application_module.defer.CornerIconProcessor;

class EnglishGrammarUnlockCallback extends CornerIconProcessor {
    final EnglishGrammarNormalCourseItemRow.EnglishGrammarNormalCourseItemHolder holder;
    final EnglishGrammarBean bean;
    final EnglishGrammarNormalCourseItemRow row;

    EnglishGrammarUnlockCallback(EnglishGrammarNormalCourseItemRow englishGrammarNormalCourseItemRow, EnglishGrammarBean englishGrammarBean, EnglishGrammarNormalCourseItemRow.EnglishGrammarNormalCourseItemHolder englishGrammarNormalCourseItemHolder) {
        this.row = englishGrammarNormalCourseItemRow;
        this.bean = englishGrammarBean;
        this.holder = englishGrammarNormalCourseItemHolder;
    }

    @Override
    public void onPassed() {
        TrackManager.getInstance().trackClick("<br/>点击试题：" + EducationDataQuery.getInstance().describeTitleWithDetail(KeyBuilder.englishGrammarKey(this.bean)));
        // The row's context is cast to a support FragmentActivity, and a context of any other type
        // fails this cast; 152 is passed to the dialog unchanged.
        EnglishGrammarDialog.newInstance(this.bean, 152).show(((android.support.v4.app.FragmentActivity) this.row.context).getSupportFragmentManager(), null);
    }

    @Override
    public void onPermissionResult(LocalPermissionResponseData localPermissionResponseData) {
        TrackManager.getInstance().trackEventSimple(102, 3, KeyBuilder.englishGrammarKey(this.bean));
        // The permission comes from the response body; 151 is passed through to
        // PermissionActivity.start.
        PermissionActivity.start(localPermissionResponseData.getBody().getPermission(), this.row.getContext(), 151);
    }

    @Override
    public void showProgress(Object obj) {
        // Replaces the cup that getView reset with a lock icon and changes the prompt to the
        // unlock label.
        this.holder.cupView.setImageResourse(R.drawable.icon_gold_lock, true);
        this.holder.rightText.setText("点击解锁");
    }
}

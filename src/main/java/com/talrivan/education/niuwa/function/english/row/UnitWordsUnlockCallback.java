/*
 * Acts on the outcome of a unit's permission request for an EnglishUnitWordsRow. onPassed logs the
 * unit and starts EnglishPreTrainActivity for it. onPermissionResult logs the same event and opens
 * PermissionActivity with the permission from the response body. showProgress redraws the row as
 * locked, with a lock cup icon, a hidden progress bar and the "点击解锁" text.
 */
package com.talrivan.education.niuwa.function.english.row;

import android.view.View;
import android.widget.TextView;

import com.selnedor.android.datamodel.view.LongRectProgressView;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.datamodel.response.LocalPermissionResponseData;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.function.english.EnglishPreTrainActivity;
import com.draralia.module.common.activity.PermissionActivity;
import com.draralia.module.common.system_application_module.defer.CornerIconProcessor;
import com.draralia.module.common.view.CupView;

class UnitWordsUnlockCallback extends CornerIconProcessor {
        final EnglishUnitWordsRow owner;
        final Table_dict_book_unit_words bean;
        final CupView ivCup;
        final LongRectProgressView longRectProgressView;
        final TextView tvUnderline;

        UnitWordsUnlockCallback(final EnglishUnitWordsRow owner, final Table_dict_book_unit_words bean, final CupView ivCup, final LongRectProgressView longRectProgressView, final TextView tvUnderline) {
            this.owner = owner;
            this.bean = bean;
            this.ivCup = ivCup;
            this.longRectProgressView = longRectProgressView;
            this.tvUnderline = tvUnderline;
        }

        @Override
        public void onPermissionResult(final LocalPermissionResponseData permissionBean) {
            // The unlock path and the passed path send the same event codes and unit key, so
            // tracking does not tell them apart.
            TrackManager.getInstance().trackNamedEvent("在历史记录面板,", 102, 3, TrainHelper.KeyBuilder.dictUnitWordKey(this.bean));
            PermissionActivity.start(permissionBean.getBody().getPermission(), owner.getContext(), 151);
        }

        @Override
        public void showProgress(final Object permissionBean) {
            // The view references come from the row's createView, so these changes apply to the
            // views already built for this unit.
            this.ivCup.setImageResourse(R.drawable.icon_gold_lock, true);
            this.longRectProgressView.setVisibility(View.GONE);
            this.tvUnderline.setText("点击解锁");
        }

        @Override
        public void onPassed() {
            TrackManager.getInstance().trackNamedEvent("在历史记录面板,", 102, 3, TrainHelper.KeyBuilder.dictUnitWordKey(this.bean));
            EnglishPreTrainActivity.start(this.bean, this.owner.getContext(), 152);
        }
    }

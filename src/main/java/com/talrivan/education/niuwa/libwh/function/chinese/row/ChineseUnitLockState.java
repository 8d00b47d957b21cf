package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.datamodel.response.LocalPermissionResponseData;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.system_application_module.defer.CornerIconProcessor;

/**
 * Deferred permission handling for a unit row. Both a permission result and a passed check run the
 * row's unit action (download or open). While the result is pending, the row shows a locked state.
 */
class ChineseUnitLockState extends CornerIconProcessor {
    final ChineseUnitRow2 row;
    final ChineseUnitRow2.ViewHolder holder;
    final Table_chinese_unit unit;

    ChineseUnitLockState(ChineseUnitRow2 chineseUnitRow2, ChineseUnitRow2.ViewHolder viewHolder, Table_chinese_unit table_chinese_unit) {
        this.row = chineseUnitRow2;
        this.holder = viewHolder;
        this.unit = table_chinese_unit;
    }

    @Override
    public void onPermissionResult(LocalPermissionResponseData loginResponseData) {
        this.row.handleUnitAction(this.holder, this.unit);
    }

    @Override
    public void showProgress(Object value) {
        // INVISIBLE hides the cups but keeps their space, so the row layout does not shift.
        this.holder.moziCup.setVisibility(View.INVISIBLE);
        this.holder.cizuCup.setVisibility(View.INVISIBLE);
        // The unlock prompt text appears only on page type "41".
        if (this.row.pageType != null && this.row.pageType.equals("41")) {
            this.holder.rightText.setText("点击解锁");
        }
        // Every page type except "42", including null, shows the gold lock icon on the chengyu
        // cup.
        if (this.row.pageType == null || !this.row.pageType.equals("42")) {
            this.holder.chengyuCup.setVisibility(View.VISIBLE);
            this.holder.chengyuCup.setImageResourse(R.drawable.icon_gold_lock, true);
        }
    }

    @Override
    public void onPassed() {
        this.row.handleUnitAction(this.holder, this.unit);
    }
}

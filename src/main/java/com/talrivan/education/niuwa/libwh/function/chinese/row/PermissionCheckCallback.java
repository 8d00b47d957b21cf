/*
 * Continues ChineseUnitRow's bind once the permission check reports back. onPassed and
 * onPermissionResult both call checkAndDownload with the holder's state and the unit. They differ
 * only in the action they pass, UnitPlayAction or UnitPlayRetryAction. showProgress does nothing.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.datamodel.response.LocalPermissionResponseData;
import com.draralia.module.common.system_application_module.defer.CornerIconProcessor;

class PermissionCheckCallback extends CornerIconProcessor {
    final ChineseUnitRow owner;
    final ChineseUnitRow.UnitRowHolder holder;
    final Table_chinese_unit unit;

    PermissionCheckCallback(ChineseUnitRow row, ChineseUnitRow.UnitRowHolder unitRowHolder, Table_chinese_unit table_chinese_unit) {
        owner = row;
        holder = unitRowHolder;
        unit = table_chinese_unit;
    }

    @Override
    public void showProgress(Object object) {
    }

    @Override
    public void onPassed() {
        // holder.state is read when this callback runs, so a later getView on the same holder may
        // already have changed it.
        ChineseUnitRow.checkAndDownload(owner.getContext(), holder.state, unit, new UnitPlayAction(this));
    }

    @Override
    public void onPermissionResult(LocalPermissionResponseData localPermissionResponseData) {
        ChineseUnitRow.checkAndDownload(owner.getContext(), holder.state, unit, new UnitPlayRetryAction(this));
    }
}

/*
 * Handles the outcome of the permission request made for one bound chengyu unit item, using the
 * unit, lock state and holder captured at bind time.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.adapter;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu_unit;
import com.talrivan.corefeature.education.datamodel.response.LocalPermissionResponseData;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.draralia.module.common.activity.PermissionGroupActivity;
import com.draralia.module.common.dialog.IconMenuDialog;
import com.draralia.module.common.system_application_module.defer.CornerIconProcessor;

class UnlockCallback extends CornerIconProcessor {
    final ChengyuUnitAdapter owner;
    final Table_grade_chengyu_unit unit;
    final boolean unlocked;
    final ChengyuUnitAdapter.ChineseGameViewHolder holder;

    UnlockCallback(ChengyuUnitAdapter owner, Table_grade_chengyu_unit unit, boolean unlocked,
                   ChengyuUnitAdapter.ChineseGameViewHolder holder) {
        this.owner = owner;
        this.unit = unit;
        this.unlocked = unlocked;
        this.holder = holder;
    }

    @Override
    public void onPassed() {
        // The event is tracked before the lock check, so locked units are counted too.
        TrackManager.getInstance().trackEventSimple(102, 3, TrainHelper.KeyBuilder.chengyuUnitKey(unit));
        // Unlocked units open an IconMenuDialog on the adapter's fragment manager; locked ones
        // show the prompt to clear the previous level first.
        if (unlocked) {
            IconMenuDialog dialog = new IconMenuDialog(new UnlockDialogListener(this));
            dialog.show(this.owner.getFragmentManager(), null);
        } else {
            ErrorDisplayUtils.show("请先通关上一关");
        }
    }

    @Override
    public void onPermissionResult(LocalPermissionResponseData result) {
        // A PermissionGroupActivity opens only when the response has at least one permission
        // group. It uses the first group, the response's permission and the code 151; null or
        // empty groups do nothing.
        if (result.getBody().getPermissionGroups() != null && result.getBody().getPermissionGroups().length > 0) {
            PermissionGroupActivity.startWithPermission(result.getBody().getPermissionGroups()[0], result.getBody().getPermission(),
                    owner.getContext(), 151);
        }
    }

    @Override
    public void showProgress(Object arg) {
        // Switches the holder to the purchase-locked look: cups and lock hidden, purchase lock
        // shown, title cleared. getItemView undoes the purchase lock and title on the next bind.
        holder.cupsView.setVisibility(View.INVISIBLE);
        holder.lockView.setVisibility(View.GONE);
        holder.purchaseLockView.setVisibility(View.VISIBLE);
        holder.titleView.setText(null);
    }
}

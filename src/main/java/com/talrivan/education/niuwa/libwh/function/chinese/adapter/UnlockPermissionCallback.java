/*
 * Receives the outcome of the permission check for one poem unit item. When the check passes, it
 * logs an event and shows an IconMenuDialog whose icons are filled by UnlockDialogCallback. A
 * permission response carrying permission groups opens PermissionGroupActivity for the first
 * group. showProgress switches the bound item to the purchase-lock look. The adapter, unit and
 * view holder are fixed when the callback is created during the item's bind.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.adapter;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem_unit;
import com.talrivan.corefeature.education.datamodel.response.LocalPermissionResponseData;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.draralia.module.common.activity.PermissionGroupActivity;
import com.draralia.module.common.dialog.IconMenuDialog;
import com.draralia.module.common.system_application_module.defer.CornerIconProcessor;

class UnlockPermissionCallback extends CornerIconProcessor {
    final PoemUnitAdapter adapter;
    final Table_grade_poem_unit unit;
    final PoemUnitAdapter.ViewHolder holder;

    UnlockPermissionCallback(PoemUnitAdapter adapter, Table_grade_poem_unit unit,
                             PoemUnitAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.unit = unit;
        this.holder = holder;
    }

    @Override
    public void onPassed() {
        TrackManager.getInstance().trackEventSimple(102, 3,
                KeyBuilder.poemUnitKey(this.unit));
        // The dialog callback keeps a reference to this object; that is how the challenge and
        // ranking listeners later reach the unit and the adapter's context.
        IconMenuDialog.OnIconsReadyListener callback = new UnlockDialogCallback(this);
        IconMenuDialog dialog = new IconMenuDialog(callback);
        dialog.show(this.adapter.getFragmentManager(), null);
    }

    @Override
    public void onPermissionResult(LocalPermissionResponseData responseData) {
        // Only the first group is used. A null or empty group array leaves the screen unchanged.
        if (responseData.getBody().getPermissionGroups() != null
                && responseData.getBody().getPermissionGroups().length > 0) {
            PermissionGroupActivity.startWithPermission(responseData.getBody().getPermissionGroups()[0],
                    responseData.getBody().getPermission(), this.adapter.getContext(), 151);
        }
    }

    @Override
    public void showProgress(Object obj) {
        // INVISIBLE hides the cup image but keeps its space in the layout, while GONE removes the
        // lock icon from the layout entirely. Clearing the title hides the unit number behind the
        // purchase lock.
        this.holder.cupsView.setVisibility(View.INVISIBLE);
        this.holder.lockView.setVisibility(View.GONE);
        this.holder.purchaseLockView.setVisibility(View.VISIBLE);
        this.holder.titleView.setText(null);
    }
}

/*
 * Opens the WeChat daifu dialog for a single permission. It selects the first of three tabs,
 * clears the other two and sets pendingRefresh on the activity. Then it shows the dialog with the
 * body's daifu data and attaches callbacks. Send sets pendingRefresh again; cancel and dismissal
 * each reload the permission.
 */
package com.draralia.module.common.activity;

import android.view.View;

import com.draralia.module.common.dialog.WeixinDaifuDialog;
import com.talrivan.corefeature.education.datamodel.response.body.GetPermissionBody;

class PermissionPurchaseClickListener implements View.OnClickListener {

    final PermissionActivity activity;
    final android.widget.FrameLayout firstTab;
    final android.widget.FrameLayout secondTab;
    final android.widget.FrameLayout thirdTab;
    final GetPermissionBody body;

    PermissionPurchaseClickListener(PermissionActivity activity, android.widget.FrameLayout firstTab, android.widget.FrameLayout secondTab, android.widget.FrameLayout thirdTab, GetPermissionBody body) {
        this.activity = activity;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.body = body;
    }

    @Override
    public void onClick(View view) {
        firstTab.setSelected(true);
        secondTab.setSelected(false);
        thirdTab.setSelected(false);
        activity.pendingRefresh = true;
        WeixinDaifuDialog dialog = WeixinDaifuDialog.newInstance(body.getDaifu());
        dialog.show(activity.getSupportFragmentManager(), null);
        // Callbacks are set after show() on the same dialog object; each reaches the activity
        // through this listener.
        dialog.setSendCallback(new SetPaidFlagAction(this));
        dialog.setCancelCallback(new RefreshAction(this));
        dialog.setDismissListener(new DialogRefreshCallback(this));

    }
}

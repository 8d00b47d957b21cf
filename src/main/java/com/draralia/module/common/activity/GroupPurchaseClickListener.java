/*
 * Opens the WeChat daifu dialog for a permission group. It selects the first of three tabs and
 * clears the other two, then sets refreshOnResume on the activity. Next it shows the dialog with
 * the body's daifu data and attaches three callbacks. Send sets the flag again, cancel reloads the
 * group, and dismissal reloads it as well.
 */
package com.draralia.module.common.activity;

import android.view.View;

import com.draralia.module.common.dialog.WeixinDaifuDialog;
import com.talrivan.corefeature.education.datamodel.response.body.GetPermissionGroupBody;

class GroupPurchaseClickListener implements View.OnClickListener {

    final PermissionGroupActivity activity;
    final android.widget.FrameLayout firstTab;
    final android.widget.FrameLayout secondTab;
    final android.widget.FrameLayout thirdTab;
    final GetPermissionGroupBody body;

    GroupPurchaseClickListener(PermissionGroupActivity activity, android.widget.FrameLayout firstTab, android.widget.FrameLayout secondTab, android.widget.FrameLayout thirdTab, GetPermissionGroupBody body) {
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
        activity.refreshOnResume = true;
        WeixinDaifuDialog dialog = WeixinDaifuDialog.newInstance(body.getDaifu());
        dialog.show(activity.getSupportFragmentManager(), null);
        // Callbacks are attached just after show(), on the same dialog object, and each reaches
        // the activity through this listener.
        dialog.setSendCallback(new GroupPurchaseSetPaidAction(this));
        dialog.setCancelCallback(new GroupPurchaseRefreshAction(this));
        dialog.setDismissListener(new GroupPurchaseDialogCallback(this));

    }
}

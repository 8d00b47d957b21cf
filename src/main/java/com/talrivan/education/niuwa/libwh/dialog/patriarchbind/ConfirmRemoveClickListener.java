/*
 * Runs when the confirmation dialog's positive button is tapped: closes the dialog, shows a
 * progress indicator and sends a request keyed by the parent's openid. The reply goes to
 * RemoveParentResponseListener.
 */
package com.talrivan.education.niuwa.libwh.dialog.patriarchbind;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class ConfirmRemoveClickListener implements View.OnClickListener {
    final RemoveParentClickListener removeClickListener;
    final AlertConfirmDialog dialog;

    ConfirmRemoveClickListener(RemoveParentClickListener removeClickListener,AlertConfirmDialog dialog){this.removeClickListener=removeClickListener;this.dialog=dialog;}

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The progress indicator started here is dismissed by RemoveParentResponseListener when
        // the reply arrives.
        ProgressDialogManager.show(removeClickListener.adapter.getContext());
        EducationClient.getInstance().fetchByKey(removeClickListener.parent.getUser().getOpenid(),new RemoveParentResponseListener(this));
    }
}

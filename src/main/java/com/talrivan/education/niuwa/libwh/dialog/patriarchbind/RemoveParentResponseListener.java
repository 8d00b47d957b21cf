/*
 * Receives the reply to the remove request. It first dismisses the progress indicator. On success
 * it logs a tracking event and rebinds the dialog row, so the list is rebuilt from
 * UserDataManager; on failure it shows the error carried by the response.
 */
package com.talrivan.education.niuwa.libwh.dialog.patriarchbind;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.handler.TrackManager;

class RemoveParentResponseListener implements ResponseListener {
    final ConfirmRemoveClickListener confirmListener;
    RemoveParentResponseListener(ConfirmRemoveClickListener removeClickListener){this.confirmListener=removeClickListener;}


    @Override
    public void handleResponse(ResponseData data) {
        ProgressDialogManager.dismiss(confirmListener.removeClickListener.adapter.getContext());
        if(data.isOperationSuccessful()){
            TrackManager.getInstance().trackDeviceInfo("家长绑定弹框>移除家长成功");
            // Walks back through ConfirmRemoveClickListener, RemoveParentClickListener and
            // ParentAdapter to the outer adapter and rebinds its current holder.
            confirmListener.removeClickListener.adapter.outer.bindHolder(confirmListener.removeClickListener.adapter.outer.currentHolder);
        }else{
            ErrorDisplayUtils.showError(data);
        }
    }
}

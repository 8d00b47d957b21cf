/*
 * Reacts to an update-check event by offering an update. The event arrives through the
 * ModuleEventBase hook. A successful response opens a confirm dialog showing the server's tip
 * text, and its positive button hands the same response to UpdateDownloadClickListener, which
 * starts the download.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.draralia.module.common.system_event_module.ModuleEventBase;

class CheckUpdateHandler
        extends ModuleEventBase {
    final EducationCocosActivity activity;

    CheckUpdateHandler(EducationCocosActivity paramEducationCocosActivity) {
        activity = paramEducationCocosActivity;
    }

    @Override
    public boolean onCheckUpdate(EducationResponse.CheckUpdateResponseData paramCheckUpdateResponseData) {
        // A failed response shows nothing, yet the method still returns true.
        if (paramCheckUpdateResponseData.isOperationSuccessful()) {
            AlertConfirmDialog localAlertConfirmDialog = new AlertConfirmDialog(activity.getThisActivity());
            localAlertConfirmDialog.setTitle("检测到新版本");
            localAlertConfirmDialog.setMessage(paramCheckUpdateResponseData.getBody().getTips());
            localAlertConfirmDialog.getPositiveButton().setText("更新");
            localAlertConfirmDialog.setPositiveListener(new UpdateDownloadClickListener(this, paramCheckUpdateResponseData));
            localAlertConfirmDialog.show();
        }
        return true;
    }
}

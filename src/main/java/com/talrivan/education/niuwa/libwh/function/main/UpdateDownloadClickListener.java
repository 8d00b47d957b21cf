/*
 * Starts the update download from the update dialog. It passes the check response's body and the
 * activity of the handler that built the dialog, with null as the last argument.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.draralia.module.common.download.UpdateLoader;

class UpdateDownloadClickListener
        implements View.OnClickListener {
    final CheckUpdateHandler handler;
    final EducationResponse.CheckUpdateResponseData data;

    UpdateDownloadClickListener(CheckUpdateHandler paramCheckUpdateHandler, EducationResponse.CheckUpdateResponseData paramCheckUpdateResponseData) {
        handler = paramCheckUpdateHandler;
        data = paramCheckUpdateResponseData;
    }

    @Override
    public void onClick(View paramView) {
        UpdateLoader.getInstance().downloadUpdateWithDialog(data.getBody(), handler.activity.getThisActivity(), null);
    }
}

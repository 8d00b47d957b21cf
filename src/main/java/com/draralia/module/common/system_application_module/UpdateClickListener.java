/*
 * Update-button handler of the new-version dialog. It passes the checked response's body and the
 * activity to UpdateLoader, which runs the download with its own dialog.
 */
package com.draralia.module.common.system_application_module;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.draralia.module.common.download.UpdateLoader;

class UpdateClickListener implements View.OnClickListener {
    final EducationEventHandler handler;
    final EducationResponse.CheckUpdateResponseData response;

    UpdateClickListener(EducationEventHandler handler, EducationResponse.CheckUpdateResponseData response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        // The third argument is null, so no completion action is passed.
        UpdateLoader.getInstance().downloadUpdateWithDialog(response.getBody(), handler.activity.asBaseActivity(), null);
    }
}

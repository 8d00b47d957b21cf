/*
 * Handles the reply to the request that ReadHistoryRow.playAudio sends. On success, the score UUID
 * from the body is turned into a reading bean; if one results, it goes to the row's setReadBean,
 * which rebinds the row. On failure, the error is displayed instead.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.EmptyProgressListener;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

class UploadResponseCallback extends EmptyProgressListener {
    final ReadHistoryRow owner;

     UploadResponseCallback(ReadHistoryRow readHistoryRow) {
        owner = readHistoryRow;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        // Dismissed before any check, so the dialog playAudio showed closes on success and failure
        // alike.
        ProgressDialogManager.dismiss(owner.getContext());
        // The cast requires the client to deliver this response type for the request playAudio
        // makes; any other type throws here.
        EducationResponse.UploadTikuReadResponseData uploadTikuReadResponseData = (EducationResponse.UploadTikuReadResponseData) responseData;
        if (uploadTikuReadResponseData.isOperationSuccessful()) {
            TikuReadBean readBean = TikuReadBean.toTikuReadBean(uploadTikuReadResponseData.getBody().getScoreUUID());
            if (readBean!=null) {
                owner.setReadBean(readBean);
            }
        } else {
            ErrorDisplayUtils.showError(responseData);
        }
    }
}

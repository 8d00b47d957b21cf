/*
 * Handles a response for a CompetitionFinishBoxAdapter and one of its holders. The progress dialog
 * in the adapter's context is dismissed first. Then the holder's treasures are refreshed on
 * success, or the error in the response is shown.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class OperationResultCallback implements ResponseListener {
    final CompetitionFinishBoxAdapter owner;
    final CompetitionFinishBoxAdapter.CompetitionFinishBoxHolder holder;

    OperationResultCallback(CompetitionFinishBoxAdapter adapter, CompetitionFinishBoxAdapter.CompetitionFinishBoxHolder holder) {
        owner = adapter;
        this.holder = holder;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        ProgressDialogManager.dismiss(owner.getContext());
        // Dismissing before this check closes the dialog on both outcomes.
        if (responseData.isOperationSuccessful()) {
            owner.refreshTreasures(holder);
        } else {
            ErrorDisplayUtils.show(responseData);
        }
    }
}

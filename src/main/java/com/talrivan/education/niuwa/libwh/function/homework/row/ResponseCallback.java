/*
 * Response listener for a row action. It closes the progress dialog, then fires the event hub's
 * onResume2 on success or shows the error from the response on failure.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.event.EventHub;

class ResponseCallback implements ResponseListener
{
    final HomeworkItemRow holder;

    ResponseCallback( HomeworkItemRow row)
    {
        holder = row;
    }

    @Override
    public void handleResponse( ResponseData responseData )
    {
        // Dismissal comes first so the spinner closes on both outcomes.
        ProgressDialogManager.dismiss( holder.getContext());
        if(responseData.isOperationSuccessful()) {
            EventHub.getInstance().onResume2();
        } else {
            ErrorDisplayUtils.show( responseData);
        }
    }
}

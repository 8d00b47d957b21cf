/*
 * Fills the question error list from a server response. The progress dialog is dismissed first on
 * both outcomes; after that, rows are rebuilt on success or the error is shown on failure.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.bean.QuestionErrorBean;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.education.niuwa.libwh.function.main.row.QuestionErrorRow;

class QuestionErrorListResponseHandler implements ResponseListener {

    final QuestionErrorListActivity activity;

    QuestionErrorListResponseHandler(QuestionErrorListActivity questionerrorlistactivity) {
        activity = questionerrorlistactivity;
    }

    @Override
    public void handleResponse(ResponseData responsedata) {
        ProgressDialogManager.dismiss(activity.asBaseActivity());
        if (responsedata.isOperationSuccessful()) {
            // adapter.refresh is called before any rows are appended, and the response is cast to
            // GetQuestionErrorListResponseData, so it must be of that type.
            activity.adapter.refresh();
            java.util.Iterator iterator = ((EducationResponse.GetQuestionErrorListResponseData)responsedata).getBody().getList().iterator();
            // The loop appends one QuestionErrorRow per bean in list order, each built with 100,
            // so three beans give three rows.
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                QuestionErrorBean questionerrorbean = (QuestionErrorBean)iterator.next();
                activity.adapter.getRowList().append(new QuestionErrorRow(activity.asBaseActivity(), questionerrorbean, activity.adapter, 100));
            } while (true);
            // A single notifyDataSetChanged after the loop covers every appended row, and an empty
            // list still triggers the notify.
            activity.adapter.notifyDataSetChanged();
        } else {
            ErrorDisplayUtils.showError(responsedata);
        }
    }
}

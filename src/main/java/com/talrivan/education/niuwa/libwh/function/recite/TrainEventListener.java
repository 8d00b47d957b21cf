/*
 * Listener for the response to the throttled resume event. On any response it reloads the
 * word-list fragment and then calls loadEducationData(true) on the activity.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class TrainEventListener implements ResponseListener {

    final ReciteReadPreTrainActivity activity;

    TrainEventListener(ReciteReadPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(ResponseData result) {
        activity.refreshFragment();
        activity.loadEducationData(true);
    }
}

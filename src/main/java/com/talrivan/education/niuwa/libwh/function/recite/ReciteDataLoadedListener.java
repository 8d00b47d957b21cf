/*
 * A response listener that ignores the response content and reloads education data by calling
 * loadEducationData(true) on any response.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class ReciteDataLoadedListener implements ResponseListener {
    final EnglishReciteBookPreTrainActivity activity;

    ReciteDataLoadedListener(EnglishReciteBookPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(ResponseData response) {
        this.activity.loadEducationData(true);
    }
}

/*
 * Adapts a finished CheckUpdateRequest into a Filter callback. accept passes the request's
 * response data to each listener's onCheckUpdate and returns that listener's answer.
 */
package com.talrivan.corefeature.education.protocol.http.account;

import com.lorvavik.util.Filter;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;

class CheckUpdateListener implements Filter<EducationEventListener> {

    /**
     * The request whose response data is read on every accept call. Only the reference is stored,
     * so accept sees the response that is current at that moment.
     */
    final CheckUpdateRequest protocol;

    CheckUpdateListener(CheckUpdateRequest protocol){
        this.protocol = protocol;
    }

    @Override
    public boolean accept(EducationEventListener eventListener) {
        // The cast relies on CheckUpdateRequest.createResponseData always building a
        // CheckUpdateResponseData.
        return eventListener.onCheckUpdate((EducationResponse.CheckUpdateResponseData)protocol.getResponseData());
    }
}

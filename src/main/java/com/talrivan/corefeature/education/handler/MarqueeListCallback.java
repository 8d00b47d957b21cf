/*
 * Converts a marquee list response into a list for the page callback plus the owner's has-more
 * flag, or reports a failure to the owner. A successful response always executes the callback,
 * with an empty list when the body is empty.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

import java.util.ArrayList;

class MarqueeListCallback implements ResponseListener {
    MarqueeListCallback(MarqueeListHandler marqueeListHandler, Callback callback) {
        this.owner = marqueeListHandler;
        this.callback = callback;
    }

    final MarqueeListHandler owner;
    final Callback callback;

    @Override
    public void handleResponse(ResponseData responseData) {
        if (responseData.isOperationSuccessful()) {
            EducationResponse.GetMarqueeListBodyResponseData getMarqueeListBodyResponseData = (EducationResponse.GetMarqueeListBodyResponseData) responseData;
            // Has-more is true only for a non-empty body with at least 20 items, so 20 items gives
            // true and 19 gives false; the body check short-circuits getList for an empty body.
            if (!CommonUtil.isEmptyObject(getMarqueeListBodyResponseData.getBody()) && getMarqueeListBodyResponseData.getBody().getList().size() >= 20) {
                owner.setHasMore(true);
            } else {
                owner.setHasMore(false);
            }
            // An empty body delivers an empty list.
            if (CommonUtil.isEmptyObject(getMarqueeListBodyResponseData.getBody())) {
                callback.execute(new ArrayList<>());
                return;
            }
            callback.execute(getMarqueeListBodyResponseData.getBody().getList());
            return;
        }
        // Failures leave has-more unchanged and do not execute the callback.
        owner.deliverError(responseData.getErrorCode(), responseData.getErrorDesc());
    }
}

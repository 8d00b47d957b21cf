/*
 * Turns a Chinese custom-listen page response into either a list for the page callback or an error
 * for the owning handler. On success it also updates the owner's has-more flag from the response.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

class ChineseCustomListenCallback implements ResponseListener {
    ChineseCustomListenCallback(ChineseCustomListenHandler chineseCustomListenHandler, Callback callback) {
        this.owner = chineseCustomListenHandler;
        this.callback = callback;
    }

    final ChineseCustomListenHandler owner;
    final Callback callback;

    @Override
    public void handleResponse(ResponseData responseData) {
        if (responseData.isOperationSuccessful()) {
            EducationResponse.GetChineseCustomListenListResponseData getChineseCustomListenListResponseData = (EducationResponse.GetChineseCustomListenListResponseData) responseData;
            // An isEnd of 0 means more pages remain; any other value, such as 1, ends paging.
            owner.setHasMore(getChineseCustomListenListResponseData.getBody().getIsEnd() == 0);
            callback.execute(getChineseCustomListenListResponseData.getBody().getList());
            return;
        }
        // Failed responses never execute the page callback.
        owner.deliverError(responseData.getErrorCode(), responseData.getErrorDesc());
    }
}

/*
 * Handles one page response for a user-info query started by UserInfoPager.requestPage. On success
 * it updates the pager's hasMore flag from the response's end marker and shows the clock message
 * when the first page is empty. It then passes any non-null list to the page callback. On failure
 * it hands the error code and description back to the pager.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

class UserInfoPageCallback implements ResponseListener {

    final UserInfoPager owner;

    /**
     * The page offset this response answers; only offset 0 triggers the empty-result message.
     */
    final int offset;

    final Callback callback;

    UserInfoPageCallback(UserInfoPager userInfoPager, int offset, Callback callback) {
        this.owner = userInfoPager;
        this.offset = offset;
        this.callback = callback;
    }

    @Override
    public void handleResponse(ResponseData res) {
        if (res.isOperationSuccessful()) {
            // The cast assumes a successful response for this request is always
            // UserInfosResponseData.
            EducationResponse.UserInfosResponseData resp = (EducationResponse.UserInfosResponseData) res;
            // An isEnd of 0 means more pages remain; any other value stops further loading.
            owner.setHasMore(resp.getBody().getIsEnd() == 0);
            if (CommonUtil.isEmptyObject(resp.getBody().getList()) && offset == 0) {
                ClientContext.getInstance().getClock().removeKey("用户不存在");
            }
            // An empty list at a later offset still reaches the callback; only a null list is
            // withheld.
            if (resp.getBody().getList() != null) {
                callback.execute(resp.getBody().getList());
            }
        } else {
            owner.deliverError(res.getErrorCode(), res.getErrorDesc());
        }
    }
}

/*
 * Handles the user-data reply for PersonRefreshHandler's pull-to-refresh. It always ends the
 * refresh state on the owning fragment first; then on success it reloads the user info through
 * loadUserInfo, and on failure it shows the response error.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class PersonRefreshCallback implements ResponseListener {
    final PersonRefreshHandler refreshHandler;

    PersonRefreshCallback(PersonRefreshHandler refreshHandler) {
        this.refreshHandler = refreshHandler;
    }

    @Override
    public void handleResponse(ResponseData body) {
        refreshHandler.owner.refreshLayout.refreshComplete();
        if (body.isOperationSuccessful()) {
            refreshHandler.owner.loadUserInfo();
        } else {
            ErrorDisplayUtils.showError(body);
        }
    }
}

/*
 * Opens a user message's uri through H5RouteUtils.routeUri with the row's context. UserMessageRow
 * attaches it to the row only when isWebUrl accepts that uri.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.message.UserMessageBean;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

class MessageUriClickListener implements View.OnClickListener {

    final UserMessageRow parent;

    final UserMessageBean data;

    MessageUriClickListener(UserMessageRow parent, UserMessageBean data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        H5RouteUtils.routeUri(data.getUri(), parent.getContext());
    }
}

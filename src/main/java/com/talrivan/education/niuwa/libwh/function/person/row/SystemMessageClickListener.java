/*
 * Opens a system message's URI through H5RouteUtils.routeUri, using the owning row's context;
 * SystemMessageRow attaches it only to messages whose URI isWebUrl accepts.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.message.SystemMessageBean;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

class SystemMessageClickListener implements View.OnClickListener {
    private final SystemMessageRow owner;
    private final SystemMessageBean bean;

    SystemMessageClickListener(SystemMessageRow o,SystemMessageBean bean){
        owner=o;
        this.bean=bean;
    }
    @Override public void onClick(View v) {
        H5RouteUtils.routeUri(bean.getUri(),owner.getContext());
    }
}

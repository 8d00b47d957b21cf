/*
 * Adapts the share popup's channel-selection listener to a Callback: the selected position goes
 * straight to execute, and a null callback makes selections no-ops. The handler is stored but not
 * read here.
 */
package com.talrivan.education.niuwa;

import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.chinese.view.WeixinSharePopupWindow.OnChannelSelectListener;

class ProgressCallbackWrapper implements OnChannelSelectListener {

    final Callback callback;
    final AppRouterHandler handler;

    ProgressCallbackWrapper(AppRouterHandler handler, Callback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onChannelSelected(int position) {
        if (callback!=null){
            callback.execute(position);
        }
    }

}

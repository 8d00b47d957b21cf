/*
 * Forwards LRCView messages: what 1 resets beanIndex to 0 before calling showCurrentLine, what 2
 * calls showCurrentBean, and any other code is ignored.
 */
package com.talrivan.education.niuwa.libwh.function.test.view;

import android.os.Handler;
import android.os.Message;

class LRCViewHandler extends Handler {

    final LRCView lrcView;

    LRCViewHandler(LRCView lrcView) {
        this.lrcView = lrcView;
    }


    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            lrcView.beanIndex = 0;
            lrcView.showCurrentLine();
        } else if (msg.what == 2) {
            lrcView.showCurrentBean();
        }
    }
}

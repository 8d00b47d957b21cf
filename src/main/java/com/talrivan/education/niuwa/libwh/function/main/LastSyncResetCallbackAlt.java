/*
 * Callback that HomeLoginEventListener.onLoginError passes to checkLoginThenSync; when it runs, it
 * sets the home activity's lastResumeTime to 0.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.ActionListener;

class LastSyncResetCallbackAlt implements ActionListener {

    final HomeLoginEventListener parent;

    LastSyncResetCallbackAlt(HomeLoginEventListener homelogineventlistener) {
        parent = homelogineventlistener;
    }

    @Override
    public void execute() {
        parent.activity.lastResumeTime = 0L;
    }
}

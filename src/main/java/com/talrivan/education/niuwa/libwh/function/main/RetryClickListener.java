/*
 * On click, calls the activity's onNextPressed; the listener keeps its WrongListReadyCallback only
 * to reach that activity.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final WrongListReadyCallback parent;

    RetryClickListener(WrongListReadyCallback readyCallback) {
        this.parent = readyCallback;
    }

    public void onClick(View v) {
        this.parent.activity.onNextPressed();
    }
}

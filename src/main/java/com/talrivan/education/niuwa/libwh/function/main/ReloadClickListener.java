/*
 * On click, calls the activity's onNextPressed; the listener keeps its StageReadyCallback only to
 * reach that activity.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final StageReadyCallback parent;

    ReloadClickListener(StageReadyCallback readyCallback) {
        this.parent = readyCallback;
    }

    public void onClick(View v) {
        this.parent.activity.onNextPressed();
    }
}

/*
 * Click handler for RevisionQmemoActivity whose only effect is a fixed toast message; it opens
 * nothing itself.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;

class FreeNoteClickListener implements View.OnClickListener {
    final RevisionQmemoActivity activity;

    FreeNoteClickListener(RevisionQmemoActivity revisionqmemoactivity) {
        super();
        activity = revisionqmemoactivity;
    }

    @Override
    public void onClick(View view) {
        ErrorDisplayUtils.showToast("进入随身记");
    }
}

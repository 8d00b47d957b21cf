/*
 * Click handler for RevisionQmemoActivity whose only effect is a fixed toast saying that a new
 * word is to be added.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;

class AddWordClickListener implements View.OnClickListener {
    final RevisionQmemoActivity activity;

    AddWordClickListener(RevisionQmemoActivity revisionqmemoactivity) {
        super();
        activity = revisionqmemoactivity;
    }

    @Override
    public void onClick(View view) {
        ErrorDisplayUtils.showToast("添加新单词");
    }
}

/*
 * When executed, asks the activity to show the free-try view once it is ready, and passes a
 * FreeTryViewProvider to find that view.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import com.lorvavik.util.ActionListener;

class FreeTryAction implements ActionListener {
    final WeixinTeachDetailActivity activity;

    FreeTryAction(WeixinTeachDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void execute() {
        this.activity.showViewWhenReady(new FreeTryViewProvider(this), "", null);
    }
}

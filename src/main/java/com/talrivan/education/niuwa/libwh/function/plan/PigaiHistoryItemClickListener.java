/*
 * Click handler for a row bound to a KeyValueBean: opens PigaiHistoryListActivity for the bean's
 * key from the activity, passing 0 as the last argument.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

import com.lorvavik.datamodel.bean.KeyValueBean;

class PigaiHistoryItemClickListener implements View.OnClickListener {
    final PigaiHistoryHomeActivity activity;
    final KeyValueBean bean;

    PigaiHistoryItemClickListener(PigaiHistoryHomeActivity base, KeyValueBean bean) {
        this.activity = base;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        PigaiHistoryListActivity.start(bean.getKey(), activity.asBaseActivity(), 0);
    }
}

/*
 * Click handler bound to one KeyValueBean; each click opens the history list activity with that
 * bean's key, the activity as context and 0 as the last argument.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

import com.lorvavik.datamodel.bean.KeyValueBean;

class PigaiHistoryClickListener implements View.OnClickListener {

    final KeyValueBean bean;

    final QuestionBankSelectActivity activity;

    PigaiHistoryClickListener(QuestionBankSelectActivity activity, KeyValueBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        PigaiHistoryListActivity.start(this.bean.getKey(), this.activity.asBaseActivity(), 0);
    }
}

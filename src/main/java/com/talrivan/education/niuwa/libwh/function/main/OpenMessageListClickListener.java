/*
 * Click listener that opens the message list through the home activity's navigateTo; unlike the
 * other home shortcuts, it logs no click.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

class OpenMessageListClickListener implements View.OnClickListener {

    final NewBaseHomeActivity activity;

    OpenMessageListClickListener(NewBaseHomeActivity newbasehomeactivity) {
        activity = newbasehomeactivity;
    }

    @Override
    public void onClick(View view) {
        activity.navigateTo(MessageListActivity.class);
    }
}

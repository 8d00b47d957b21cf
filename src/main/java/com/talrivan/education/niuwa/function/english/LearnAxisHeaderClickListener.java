/*
 * Starts LearnAxisActivity from the section header row built by LearnAxisHeaderRunnable, using the
 * same id pair {2, 7} that ListLoadTask queries.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

import com.draralia.module.common.activity.LearnAxisActivity;

class LearnAxisHeaderClickListener implements View.OnClickListener {

    final LearnAxisHeaderRunnable owner;

    LearnAxisHeaderClickListener(LearnAxisHeaderRunnable owner) {

        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        // The list activity is reached through the runnable's ListLoadTask owner.
        LearnAxisActivity.start(new int[]{2, 7},false, this.owner.owner.activity.asBaseActivity(), 152);
    }
}

/*
 * Pager adapter backed by the activity's fragments list: the count is the list's size, and
 * position n returns element n. The list therefore has to be filled before the pager asks for
 * pages, and its order sets the page order.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class OnlineQuestionsPagerAdapter extends FragmentPagerAdapter {
    final OnlineQuestionsActivity activity;

    OnlineQuestionsPagerAdapter(OnlineQuestionsActivity onlineQuestionsActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = onlineQuestionsActivity;
    }

    public int getCount() {
        return this.activity.fragments.size();
    }

    public Fragment getItem(int position) {
        return this.activity.fragments.get(position);
    }
}

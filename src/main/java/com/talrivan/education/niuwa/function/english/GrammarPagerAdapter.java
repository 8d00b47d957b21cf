/*
 * Feeds the grammar pre-training view pager from the activity's fragments list. Position i returns
 * fragment i and the count is the list size. The list is read live on each call.
 */
package com.talrivan.education.niuwa.function.english;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class GrammarPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final EnglishGrammarPreTrainActivity activity;

    GrammarPagerAdapter(EnglishGrammarPreTrainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {
        return this.activity.fragments.get(i);
    }

    @Override
    public int getCount() {
        return this.activity.fragments.size();
    }
}

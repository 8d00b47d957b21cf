/*
 * Feeds CompetitionRankingActivity's ViewPager directly from the activity's fragments list, so
 * positions and count are that list's indices and size; the list must be filled before this
 * adapter is set.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/* package */ class CompetitionRankingPagerAdapter extends FragmentPagerAdapter {
    final CompetitionRankingActivity activity;

    CompetitionRankingPagerAdapter(CompetitionRankingActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}

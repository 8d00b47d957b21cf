/*
 * Feeds a RankingMainActivity's fragments to a ViewPager, mapping each position directly onto
 * activity.pages. That list must be filled before the pager asks for items, and its order sets the
 * page order.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

class RankingPagerAdapter extends FragmentPagerAdapter {
    private final RankingMainActivity activity;

    RankingPagerAdapter(RankingMainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.pages.get(position);
    }

    @Override
    public int getCount() {
        return activity.pages.size();
    }
}

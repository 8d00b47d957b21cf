/*
 * Supplies UnitKeyRankingActivity's fragments to a ViewPager, position for position, from
 * activity.fragments. That list must be filled before the pager asks for items, and its order sets
 * the page order.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

class UnitKeyPagerAdapter extends FragmentPagerAdapter {
    private final UnitKeyRankingActivity activity;

    UnitKeyPagerAdapter(UnitKeyRankingActivity activity, FragmentManager fm) {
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

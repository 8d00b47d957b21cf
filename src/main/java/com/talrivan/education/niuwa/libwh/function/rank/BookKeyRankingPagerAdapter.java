/*
 * Feeds BookKeyRankingActivity's ViewPager directly from the activity's fragments list, so
 * positions and count are exactly that list's indices and size; the list must be filled before
 * this adapter is set on the pager.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/* package */ class BookKeyRankingPagerAdapter extends FragmentPagerAdapter {
    final BookKeyRankingActivity activity;

    BookKeyRankingPagerAdapter(BookKeyRankingActivity activity, FragmentManager fm) {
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

/*
 * Serves the pages of a ViewPager straight from the activity's fragments list.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

class TutorshipPagerAdapter extends FragmentPagerAdapter {
    final TutorshipActivity activity;

    TutorshipPagerAdapter(TutorshipActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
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

/*
 * ViewPager adapter whose pages come straight from the activity's tabFragments list. The position
 * is the list index, and the page count is the list's size.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;

class PersonalInfoPagerAdapter extends FragmentStatePagerAdapter {

    final PersonalInfoActivity activity;

    PersonalInfoPagerAdapter(PersonalInfoActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.tabFragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.tabFragments.size();
    }
}

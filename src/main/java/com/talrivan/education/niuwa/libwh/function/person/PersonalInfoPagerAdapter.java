package com.talrivan.education.niuwa.libwh.function.person;

import android.support.v4.app.Fragment;
import android.support.v4.app.ag;
import android.support.v4.app.w;

/**
 * Pager adapter backed by the activity's tabFragments list. The page count always equals that
 * list's size.
 */
class PersonalInfoPagerAdapter extends ag {

    final PersonalInfoActivity activity;

    PersonalInfoPagerAdapter(PersonalInfoActivity activity, w fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment a(int position) {
        // position must be within tabFragments, otherwise get throws.
        return activity.tabFragments.get(position);
    }

    @Override
    public int b() {
        return activity.tabFragments.size();
    }
}

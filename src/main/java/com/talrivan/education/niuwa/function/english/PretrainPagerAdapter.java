/*
 * Serves the pre-train activity's fragment list to its view pager. Page count and order follow
 * that list, so it must hold every page the pager should show.
 */
package com.talrivan.education.niuwa.function.english;

import android.support.v4.app.Fragment;

class PretrainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final EnglishPreTrainActivity activity;

    PretrainPagerAdapter(EnglishPreTrainActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {
        return activity.fragments.get(i);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}

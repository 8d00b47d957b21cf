/*
 * Serves the list activity's fragments to its ViewPager by position, reading the activity's
 * fragments list on each call instead of keeping a copy, so the count and items are whatever that
 * list holds when the pager asks.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ListPagerAdapter extends FragmentPagerAdapter {
    final ChineseCustomListenListActivity activity;

    ListPagerAdapter(ChineseCustomListenListActivity chineseCustomListenListActivity, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.activity = chineseCustomListenListActivity;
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

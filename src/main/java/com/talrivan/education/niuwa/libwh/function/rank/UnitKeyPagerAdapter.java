package com.talrivan.education.niuwa.libwh.function.rank;

import android.support.v4.app.Fragment;
import android.support.v4.app.ae;
import android.support.v4.app.w;

/**
 * Pager adapter backed by the activity's fragment list, which it reads again on each call.
 */
class UnitKeyPagerAdapter extends ae {
    private final UnitKeyRankingActivity activity;

    UnitKeyPagerAdapter(UnitKeyRankingActivity activity, w fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment a(int position) {
        // Position must stay within the fragment list.
        return activity.fragments.get(position);
    }

    @Override
    public int b() {
        return activity.fragments.size();
    }
}

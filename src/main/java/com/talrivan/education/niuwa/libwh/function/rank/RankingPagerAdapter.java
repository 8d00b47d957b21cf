package com.talrivan.education.niuwa.libwh.function.rank;

import android.support.v4.app.Fragment;
import android.support.v4.app.ae;
import android.support.v4.app.w;

/**
 * Pager adapter backed by the activity's page list; it reads the list on each call, so edits must
 * be followed by a data change notification.
 */
class RankingPagerAdapter extends ae {
    private final RankingMainActivity activity;

    RankingPagerAdapter(RankingMainActivity activity, w fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment a(int position) {
        // Position must stay within the page list, or get throws.
        return activity.pages.get(position);
    }

    @Override
    public int b() {
        return activity.pages.size();
    }
}

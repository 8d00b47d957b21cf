package com.talrivan.education.niuwa.libwh.function.rank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ae;

/* package */ class CompetitionRankingPagerAdapter extends ae {
    /**
     * Pages come straight from the activity's fragments list.
     */
    final CompetitionRankingActivity activity;

    CompetitionRankingPagerAdapter(CompetitionRankingActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment a(int position) {
        // Positions come from the pager and stay below b().
        return activity.fragments.get(position);
    }

    @Override
    public int b() {
        return activity.fragments.size();
    }
}

package com.talrivan.education.niuwa.libwh.function.test;

import android.support.v4.app.Fragment;
import android.support.v4.app.ae;
import android.support.v4.app.w;

/**
 * Serves pages straight from the activity's fragments list; the count and positions follow that
 * list.
 */
class TutorshipPagerAdapter extends ae {
    final TutorshipActivity activity;

    TutorshipPagerAdapter(TutorshipActivity activity, w fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment a(int position) {
        // The position must be within the fragments list, or get throws.
        return activity.fragments.get(position);
    }

    @Override
    public int b() {
        return activity.fragments.size();
    }
}

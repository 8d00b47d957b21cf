package com.talrivan.education.niuwa.function.english;

import android.support.v4.app.Fragment;

/**
 * Pager adapter backed by the activity's fragments list; pages and count follow that list.
 */
class PretrainPagerAdapter extends android.support.v4.app.ae {
    final EnglishPreTrainActivity activity;

    PretrainPagerAdapter(EnglishPreTrainActivity activity, android.support.v4.app.w fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment a(int i) {
        return activity.fragments.get(i);
    }

    @Override
    public int b() {
        return activity.fragments.size();
    }
}

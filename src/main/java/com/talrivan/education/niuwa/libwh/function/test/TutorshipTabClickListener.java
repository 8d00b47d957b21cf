/*
 * A click listener for one tab, holding the index it was built with. It moves activity.pager to
 * that page.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

class TutorshipTabClickListener implements View.OnClickListener {
    final TutorshipNavigatorAdapter outer;
    final int index;

    TutorshipTabClickListener(TutorshipNavigatorAdapter outer, int index) {
        this.outer = outer;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        outer.activity.pager.setCurrentItem(index);
    }
}

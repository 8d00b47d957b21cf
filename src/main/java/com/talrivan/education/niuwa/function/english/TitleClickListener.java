/*
 * Selects the pager page whose index this tab was built with, so tapping a title switches to its
 * page.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
    final PretrainTitleAdapter parent;
    final int index;
    TitleClickListener(PretrainTitleAdapter outer, int index) {
        this.parent = outer;
        this.index = index;
    }
    @Override
    public void onClick(View v) {
        parent.activity.viewPager.setCurrentItem(index);
    }
}

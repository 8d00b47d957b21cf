/*
 * Click listener for one tab title. It moves the activity's ViewPager to the index fixed when the
 * listener was built.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final TitleNavigatorAdapter owner;
    final int index;

    TabClickListener(TitleNavigatorAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        owner.activity.viewPager.setCurrentItem(index);
    }
}

/*
 * Moves the activity's ViewPager to the tab index captured when the title view was built; the
 * bound indicator then follows the pager's page change.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import android.view.View;

/* package */ class BookKeyTabClickListener implements View.OnClickListener {
    final BookKeyNavigatorAdapter navigatorAdapter;
    final int index;

    BookKeyTabClickListener(BookKeyNavigatorAdapter navigatorAdapter, int index) {
        this.navigatorAdapter = navigatorAdapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        navigatorAdapter.activity.viewPager.setCurrentItem(index);
    }
}

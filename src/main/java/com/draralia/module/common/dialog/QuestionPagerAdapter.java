/*
 * Serves the dialog's fragment list to its ViewPager. It reads dialog.fragments live, so the list
 * must be filled before the adapter is set.
 */
package com.draralia.module.common.dialog;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class QuestionPagerAdapter extends FragmentPagerAdapter {
    final QuestionPagerDialog dialog;

    QuestionPagerAdapter(QuestionPagerDialog myDialog, FragmentManager fm) {
        super(fm);
        this.dialog = myDialog;
    }

    @Override
    public int getCount() {
        return dialog.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return dialog.fragments.get(position);
    }
}

package com.draralia.module.common.dialog;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ae;

/**
 * Serves the dialog's prebuilt fragment list to the pager; the count always equals the list size.
 */
class QuestionPagerAdapter extends ae {
    final QuestionPagerDialog dialog;

    QuestionPagerAdapter(QuestionPagerDialog myDialog, FragmentManager fm) {
        super(fm);
        this.dialog = myDialog;
    }

    @Override
    public int b() {
        return dialog.fragments.size();
    }

    @Override
    public Fragment a(int position) {
        return dialog.fragments.get(position);
    }
}

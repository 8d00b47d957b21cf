/*
 * Back button handler for the home competition fragment: hides the soft keyboard, then forwards
 * the press to the hosting activity's back handling.
 */
package com.talrivan.education.niuwa.libwh.function.competition.fragment;

import android.view.View;

import com.selnedor.android.util.ActivityUtils.KeyboardUtil;

class HomeBackClickListener implements View.OnClickListener {

    final HomeCompetitionFragment fragment;

    HomeBackClickListener(HomeCompetitionFragment frg) {
        fragment = frg;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before back handling runs; getActivity must be non-null here, so
        // the fragment has to still be attached when the click arrives.
        KeyboardUtil.hideKeyboard(fragment.getActivity().getWindow().getDecorView());
        fragment.getActivity().onBackPressed();
    }
}

/*
 * Back button handler for the poetry fragment: forwards the press to the hosting activity, which
 * must be attached, without touching the keyboard.
 */
package com.talrivan.education.niuwa.libwh.function.competition.fragment;

import android.view.View;

class PoetryBackClickListener implements View.OnClickListener {

    final PoetryCompetitionFragment fragment;

    PoetryBackClickListener(PoetryCompetitionFragment frg) {
        fragment = frg;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}

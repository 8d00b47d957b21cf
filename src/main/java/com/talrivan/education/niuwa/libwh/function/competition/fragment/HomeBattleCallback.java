/*
 * Action run after the login check started by HomeBattleClickListener; it opens a new
 * ChallengeDialog through the fragment activity's support fragment manager, with no tag.
 */
package com.talrivan.education.niuwa.libwh.function.competition.fragment;

import com.lorvavik.util.ActionListener;
import com.talrivan.education.niuwa.libwh.dialog.ChallengeDialog;

class HomeBattleCallback implements ActionListener {

    final HomeBattleClickListener listener;
    HomeBattleCallback(HomeBattleClickListener l) {
        listener = l;
    }

    @Override
    public void execute() {
        new ChallengeDialog().show(listener.fragment.getActivity()
                .getSupportFragmentManager(), null);
    }
}

/*
 * Action run after PoetryBattleClickListener's login check; it opens a new poem level-selection
 * dialog through the fragment activity's support fragment manager, with no tag.
 */
package com.talrivan.education.niuwa.libwh.function.competition.fragment;

import com.lorvavik.util.ActionListener;
import com.talrivan.education.niuwa.libwh.dialog.PoemCompetitionSelectLevelDialog;

class PoetryBattleCallback implements ActionListener {

    final PoetryBattleClickListener listener;
    PoetryBattleCallback(PoetryBattleClickListener l) {
        listener = l;
    }

    @Override
    public void execute() {
        new PoemCompetitionSelectLevelDialog()
                .show(listener.fragment.getActivity().getSupportFragmentManager(), null);
    }
}

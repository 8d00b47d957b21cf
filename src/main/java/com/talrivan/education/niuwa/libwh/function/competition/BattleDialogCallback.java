/*
 * Deferred action for a battle click: its execute opens a fresh level-selection dialog through the
 * activity held by the originating PoemBattleClickListener.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import com.lorvavik.util.ActionListener;
import com.talrivan.education.niuwa.libwh.dialog.PoemCompetitionSelectLevelDialog;

class BattleDialogCallback implements ActionListener {

    /**
     * Kept only so execute can reach the listener's activity field later.
     */
    final PoemBattleClickListener clickListener;
    BattleDialogCallback(final PoemBattleClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void execute() {
        new PoemCompetitionSelectLevelDialog().show(clickListener.activity.getSupportFragmentManager(), null);
    }
}

/*
 * Action that BattleClickListener hands to the client's login check; executing it shows a new
 * ChallengeDialog on the listener's activity.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import com.lorvavik.util.ActionListener;
import com.talrivan.education.niuwa.libwh.dialog.ChallengeDialog;

class BattleCallback implements ActionListener {

    final BattleClickListener listener;

    BattleCallback(BattleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute() {
        // No tag is given, so the dialog cannot be found by tag later.
        new ChallengeDialog().show(listener.activity.getSupportFragmentManager(), null);
    }
}

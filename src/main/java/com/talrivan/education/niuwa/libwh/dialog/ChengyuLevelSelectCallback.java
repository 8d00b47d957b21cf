/*
 * Callback that receives the chosen level as an Integer and passes it to
 * CompetitionPhraseClearGameActivity.start, together with the competition bean and invite-chance
 * value captured at construction. The dialog is dismissed first, and its context is still used to
 * start the game.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.CompetitionBean;
import com.talrivan.education.niuwa.libwh.function.competition.CompetitionPhraseClearGameActivity;

/**
 * Level-choice callback for the chengyu competition: closes the dialog, then starts the game at
 * the chosen level.
 */
class ChengyuLevelSelectCallback implements Callback<Integer> {

    final ChallengeDialog owner;

    final CompetitionBean bean;
    /**
     * Passed unchanged as the fourth start argument.
     */
    final int useInviteFreindChance;

    ChengyuLevelSelectCallback(ChallengeDialog selectLevelDialog, CompetitionBean bean, int useInviteFreindChance){
        owner = selectLevelDialog;
        this.bean = bean;
        this.useInviteFreindChance = useInviteFreindChance;
    }

    @Override
    public void execute(Integer object) {
        owner.dismiss();
        // The trailing 0 is passed unchanged to the game activity.
        CompetitionPhraseClearGameActivity.start(owner.getContext(), object, bean, useInviteFreindChance, 0);
    }
}

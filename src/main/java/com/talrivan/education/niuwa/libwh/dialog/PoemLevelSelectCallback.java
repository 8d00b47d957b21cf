/*
 * Callback that receives the chosen level and starts CompetitionPoetryGameActivity with it, the
 * competition bean and the invite-chance value captured at construction, plus a trailing 0. The
 * dialog is dismissed first, and its context is then used to start the activity.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.CompetitionBean;
import com.talrivan.education.niuwa.libwh.function.competition.CompetitionPoetryGameActivity;

/**
 * Level-choice callback for the poem competition: closes the dialog, then starts the game at the
 * chosen level.
 */
class PoemLevelSelectCallback implements Callback<Integer> {

    final PoemCompetitionSelectLevelDialog owner;

    final CompetitionBean bean;
    /**
     * Passed unchanged as the fourth start argument.
     */
    final int useInviteFreindChance;

    PoemLevelSelectCallback(PoemCompetitionSelectLevelDialog selectLevelDialog, CompetitionBean bean, int useInviteFreindChance){
        owner = selectLevelDialog;
        this.bean = bean;
        this.useInviteFreindChance = useInviteFreindChance;
    }

    @Override
    public void execute(Integer object) {
        owner.dismiss();
        CompetitionPoetryGameActivity.start(owner.getContext(), object, bean, useInviteFreindChance, 0);
    }
}

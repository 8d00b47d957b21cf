/*
 * Handles a tap on one level in the competition level dialog. The weekly chance check comes first.
 * With no chances left, it builds a CompetitionChanceDialog whose buttons lead to cancel, practice
 * or the shop. Otherwise an unlocked level starts a challenge through the owner dialog, passing
 * useInviteFriendChance as the times argument. A locked level instead shows the level's previous
 * tips.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.CompetitionBean;
import com.talrivan.corefeature.education.datamodel.bean.CompetitionChanceStaticsBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.CompetitionChanceDialog;

class CompetitionLevelClickListener implements View.OnClickListener {
    final CompetitionLevelDialog owner;
    final CompetitionBean competitionBean;
    final CompetitionChanceStaticsBean chanceStatics;
    final int levelIndex;
    /**
     * Carries the dialog's pass flag for this level. It is true when the level has no previous
     * unit, or when that unit is passed.
     */
    final boolean useInvite;

    CompetitionLevelClickListener(CompetitionLevelDialog competitionleveldialog, CompetitionBean competitionbean, CompetitionChanceStaticsBean competitionchancestaticsbean, int i, boolean flag) {
        owner = competitionleveldialog;
        competitionBean = competitionbean;
        chanceStatics = competitionchancestaticsbean;
        levelIndex = i;
        useInvite = flag;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick(competitionBean.getLevelStr());
        // This test runs before the lock test, so a locked level with no chances left still opens
        // the chances popup.
        if (!chanceStatics.allowChallengeThisWeek()) {
            TrackManager.getInstance().trackDeviceInfo("\u5F39\u6846\u6311\u6218\u6B21\u6570\u4E0D\u591F");
            CompetitionChanceDialog dialog = new CompetitionChanceDialog(owner.getActivity());
            dialog.setMessage((new StringBuilder()).append("\u672C\u5468\u6311\u6218\u6B21\u6570\u5DF2\u7528\u5B8C\n\u6311\u6218\u6B21\u6570\u4E0D\u591F\uFF1F\u8BD5\u8BD5\u5546\u57CE\u5347\u7EA7vip").toString());
            // Appending to an empty string turns the book-time number into text for the best-score
            // view.
            dialog.getBestScoreView().setText((new StringBuilder()).append("").append(UserDataManager.getInstance().getBookTime()).toString());
            dialog.getNegativeButton().setOnClickListener(new ChallengeCancelClickListener(this, dialog));
            dialog.getExerciseButton().setOnClickListener(new PracticeClickListener(this, dialog));
            dialog.getPositiveButton().setText("\u524D\u5F80\u5546\u57CE");
            dialog.setPositiveListener(new ShopClickListener(this, dialog));
            dialog.show();
        } else
        if (useInvite)
            owner.startChallenge(competitionBean, levelIndex, chanceStatics.useInviteFriendChance());
        else
            ErrorDisplayUtils.show(competitionBean.getPreviousTips());
    }
}

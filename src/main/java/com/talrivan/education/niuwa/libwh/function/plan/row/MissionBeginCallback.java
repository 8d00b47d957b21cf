/*
 * Callback run once a mission step is confirmed. It begins the listener's next mission and reads
 * it back. For a rewarded mission it records the bonus in the user data manager, shows a progress
 * dialog and fetches the book list. The result goes to a QuestionBankResultCallback built on the
 * same listener. Any other case just posts a resume event.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.achievement.Mission;
import com.talrivan.corefeature.education.datamodel.bean.achievement.MissionBonusBean;
import com.draralia.module.common.system_event_module.SystemEventBus;
import com.selnedor.android.progress.dialog.ProgressDialogManager;

/**
 * Runs after the mission step is confirmed: starts the next mission and, for a rewarded one,
 * records its bonus before refreshing data.
 */
class MissionBeginCallback implements Callback {
    final QuestionBankClickListener listener;

    MissionBeginCallback(QuestionBankClickListener questionBankClickListener) {
        this.listener = questionBankClickListener;
    }

    @Override
    public void execute(Object value) {
        // beginMission runs before currentMission is read, so the mission checked below is the one
        // just begun.
        this.listener.nextMission.beginMission();
        Mission mission = this.listener.nextMission.currentMission();
        // A null mission takes the same path as a mission without a reward.
        if (mission != null && mission.isReward()) {
            // The bonus is keyed by the mission's unit key, so a second rewarded mission with the
            // same key replaces the earlier entry.
            UserDataManager.getInstance().getMissionBonuses().put(mission.unitKey(), new MissionBonusBean(mission.getAchievement().getFinishKey(), mission.getAchievement().getBonus()));
            // Writes the map back through the setter so the change is stored, not just mutated in
            // memory.
            UserDataManager.getInstance().setMissionBonuses(UserDataManager.getInstance().getMissionBonuses());
            // The dialog is shown before the fetch starts; the result callback is expected to
            // close it.
            ProgressDialogManager.show(this.listener.owner.getContext());
            // The result callback is given the same listener, so it can reach the owner and the
            // next mission again.
            EducationClient.getInstance().fetchBookList(new QuestionBankResultCallback(this.listener));
        } else {
            // Without a reward there is nothing to refetch, so only a general refresh is sent.
            SystemEventBus.getInstance().onResume2();
        }
    }
}

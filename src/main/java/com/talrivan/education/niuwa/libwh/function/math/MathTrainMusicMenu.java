/*
 * Navigation item for the math-training music setting. It reads the setting from, and writes it
 * back to, the tip-shown record in UserDataManager, shows the more-options icon, and starts
 * looping background music only once the activity's timer handler reports completion.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.selnedor.android.util.AudioUtil;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.libwh.R;

class MathTrainMusicMenu implements EducationActivity.NavItem {
    final MathTrainActivity activity;

    MathTrainMusicMenu(MathTrainActivity mathTrainActivity) {
        this.activity = mathTrainActivity;
    }

    @Override // com.draralia.module.common.system_application_module.EducationActivity.NavItem
    public int getState() {
        // The setting is read from UserDataManager on every call, so no copy of it is kept here.
        return UserDataManager.getInstance().getTipShown().getIsDisableMathTrainMusic();
    }

    @Override // com.draralia.module.common.system_application_module.EducationActivity.NavItem
    public void setState(int i) {
        UserDataManager.getInstance().getTipShown().setIsDisableMathTrainMusic(i);
        // saveTipShown follows every change, so the stored record matches the new value.
        UserDataManager.getInstance().saveTipShown();
    }

    @Override // com.draralia.module.common.system_application_module.EducationActivity.NavItem
    public int getImage() {
        return R.drawable.icon_menu_more;
    }

    /**
     * No menu entries are added.
     */
    @Override // com.draralia.module.common.system_application_module.EducationActivity.NavItem
    public void attachMenu(MainPopMenu mainPopMenu) {
    }

    @Override // com.draralia.module.common.system_application_module.EducationActivity.NavItem
    public void attachAudio(AudioUtil audioUtil) {
        // Until the timer is complete, nothing is played and the audio helper is not touched.
        if (this.activity.timerHandler.isComplete()) {
            audioUtil.playFileLooping(LogFileWriter.getInstance().getAssetPath("ttl/music_math.mp3"), true);
        }
    }
}

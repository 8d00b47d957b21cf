/*
 * Navigation item for the pre-train screen. Its state is whether English pre-train music is
 * disabled, kept in the user's tip settings. It plays a bundled English music file on a loop and
 * adds a 听默 entry to the more menu.
 */
package com.talrivan.education.niuwa.function.english;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.selnedor.android.util.AudioUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.R;
import com.draralia.module.common.system_application_module.EducationActivity;

class PretrainMusicMenuCallback implements EducationActivity.NavItem {
    final EnglishPreTrainActivity activity;

    PretrainMusicMenuCallback(EnglishPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getState() {
        return UserDataManager.getInstance().getTipShown().getIsDisableEnglishPretrainMusic();
    }

    @Override
    public void setState(int state) {
        // The state is saved right after it is set, so the choice persists.
        UserDataManager.getInstance().getTipShown().setIsDisableEnglishPretrainMusic(state);
        UserDataManager.getInstance().saveTipShown();
    }

    @Override
    public void attachAudio(AudioUtil audioUtil) {
        // The music file path is resolved under LogFileWriter's file path root, and the true flag
        // is passed straight to playFileLooping.
        audioUtil.playFileLooping(LogFileWriter.getInstance().getFilePath("ttl/music_english.m4a"), true);
    }

    @Override
    public int getImage() {
        return R.drawable.icon_menu_more;
    }

    @Override
    public void attachMenu(MainPopMenu menu) {
        // The listener gets the menu so it can dismiss it when the entry is clicked.
        menu.addItem(R.drawable.icon_chinese_listen, "听默", new PlayListenClickListener(this, menu));
    }
}

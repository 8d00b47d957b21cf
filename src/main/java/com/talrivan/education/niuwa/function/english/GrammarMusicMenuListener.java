/*
 * Backs a navigation item on the grammar pre-training screen that governs looping background
 * music. Its state is the disable-pretrain-music flag in the user's tip settings. getState reads
 * that flag each time, and setState writes it and then calls saveTipShown. attachAudio plays a
 * music file, resolved through LogFileWriter, on a loop.
 */
package com.talrivan.education.niuwa.function.english;

import com.talrivan.education.niuwa.R;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.selnedor.android.util.AudioUtil;
import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.library.popupmenu.MainPopMenu;

class GrammarMusicMenuListener implements EducationActivity.NavItem {
    final EnglishGrammarPreTrainActivity activity;

    GrammarMusicMenuListener(EnglishGrammarPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attachMenu(MainPopMenu popMenu) {
    }

    @Override
    public int getState() {
        return UserDataManager.getInstance().getTipShown().getIsDisableEnglishPretrainMusic();
    }

    @Override
    public void setState(int state) {
        UserDataManager.getInstance().getTipShown().setIsDisableEnglishPretrainMusic(state);
        UserDataManager.getInstance().saveTipShown();
    }

    @Override
    public int getImage() {
        return R.drawable.icon_menu_more;
    }

    @Override
    public void attachAudio(AudioUtil audioUtil) {
        // LogFileWriter resolves the relative path ttl/music_english.m4a before it goes to the
        // audio player.
        String storePath=LogFileWriter.getInstance().resolvePath("ttl/music_english.m4a");
        audioUtil.playFileLooping(storePath,true);
    }
}

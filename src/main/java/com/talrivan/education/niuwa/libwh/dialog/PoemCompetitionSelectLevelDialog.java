/*
 * Poem version of the competition level dialog. Competitions come from the global config, practice
 * opens the poem game list for a level, and a challenge first makes sure the matching poem data is
 * downloaded before opening the poetry game. Both entry points look up the grade poem record by
 * level, capped at 6.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.CompetitionBean;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books_download;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.game.ChinesePoemGamePreListActivity;
import com.talrivan.education.niuwa.libwh.function.competition.CompetitionPoetryGameActivity;
import com.draralia.module.common.download.PoemDownloader;

import java.util.List;

public class PoemCompetitionSelectLevelDialog extends CompetitionLevelDialog{

    @Override
    List<CompetitionBean> getCompetitions() {
        return UserDataManager.getInstance().getGlobalConfig().getChinesePoemGameCompetition();
    }

    @Override
    void startPractice(int level) {
        // Levels above 6 share the level-6 record; for example level 8 looks up gid 6. When no
        // record is found, nothing starts.
        final Table_grade_poem p=StorageManager.getInstance().gradePoemStore().getByGid(Math.min(level,6));
        if(p==null){
            return;
        }
        // When the record is allowed, the game opens at the requested level, not the capped one;
        // otherwise it falls back to level 1.
        if(PermissionManager.getInstance().isAllowed(p)){
            ChinesePoemGamePreListActivity.startGame(level,getContext(),0);
        }else{
            ChinesePoemGamePreListActivity.startGame(1,getContext(),0);
        }
    }

    @Override
    void startChallenge(CompetitionBean bean, int level,int book) {
        final Table_grade_poem p=StorageManager.getInstance().gradePoemStore().getByGid(Math.min(level,6));
        if(p==null){
            return;
        }
        final Table_dict_books_download m= EducationDataQuery.getInstance().findDictBookDownload(TrainHelper.KeyBuilder.poemKey(p));
        // Downloads when there is no download record, or when its course edition is missing or
        // differs from the poem's, so data for another edition is fetched again.
        if(m==null||m.getCourse_edition()==null||!m.getCourse_edition().equals(p.getCourse_edition())){
            // The callback dismisses the dialog and starts the game without reading the Integer
            // result.
            PoemDownloader.getInstance().downloadPoem(this.getActivity(),p,new Callback<Integer>(){
                @Override
                public void execute(Integer result) {
                    PoemCompetitionSelectLevelDialog.this.dismiss();
                    CompetitionPoetryGameActivity.start(PoemCompetitionSelectLevelDialog.this.getActivity(),level,bean, book,0);
                }
            });
        }else {
            dismiss();
            CompetitionPoetryGameActivity.start(getActivity(),level,bean, book,0);
        }
    }
}

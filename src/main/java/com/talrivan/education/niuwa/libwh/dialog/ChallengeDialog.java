/*
 * Supplies the Chinese phrase-clear competition list to the shared level dialog and turns practice
 * and challenge requests into activity launches. Both entry points first look up the grade phrase
 * record in the memory cache and do nothing when it is missing. Practice opens the pre-list game
 * directly. A challenge first checks that the downloaded phrase book matches the record's course
 * edition and downloads it when it does not, dismissing the dialog just before the game starts.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.CompetitionBean;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books_download;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.draralia.module.common.download.ChengyuDownloader;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.game.ChineseChengyuGamePreListActivity;
import com.talrivan.education.niuwa.libwh.function.competition.CompetitionPhraseClearGameActivity;

import java.util.List;

public class ChallengeDialog extends CompetitionLevelDialog {

    @Override
    List<CompetitionBean> getCompetitions() {
        // The list is read from the global config held by the user data manager each time this is
        // called, not cached here.
        return UserDataManager.getInstance().getGlobalConfig().getChineseClearGameCompetition();
    }

    @Override
    void startPractice(int gradeChengyuId) {
        Table_grade_chengyu chengyu = MemCacheManager.getInstance().getGradeChengyu(gradeChengyuId);
        if (chengyu != null) {
            // When the permission manager rejects this record, a game is still started, but with a
            // fixed first argument in place of the requested id.
            if (PermissionManager.getInstance().isAllowed(chengyu)) {
                ChineseChengyuGamePreListActivity.startGame(gradeChengyuId, getActivity(), 0);
            } else {
                ChineseChengyuGamePreListActivity.startGame(3, getActivity(), 0);
            }
        }
    }

    @Override
    void startChallenge(final CompetitionBean competionDefBeen, int gradeChengyuId, final int level) {

        Table_grade_chengyu chengyu = MemCacheManager.getInstance().getGradeChengyu(gradeChengyuId);
        if (chengyu == null) {
            return;
        }
        Table_dict_books_download book = EducationDataQuery.getInstance().findDictBookDownload(((TrainHelper.KeyBuilder) null).chengyuKey(chengyu));
        // A book counts as ready only when it exists, has a course edition, and that edition
        // equals the record's; every other case, including a book with no edition, takes the
        // download path.
        if (book != null && book.getCourse_edition() != null && book.getCourse_edition().equals(chengyu.getCourse_edition())) {
            dismiss();
            CompetitionPhraseClearGameActivity.start(getContext(), gradeChengyuId, competionDefBeen, level, 0);
        } else {
            // The callback's result, not gradeChengyuId, becomes the id passed to the game, so the
            // downloader has to deliver an Integer; the dialog stays open until that callback
            // runs.
            ChengyuDownloader.getInstance().downloadChengyu(getContext(), chengyu, new Callback() {
                @Override
                public void execute(Object result) {
                    dismiss();
                    CompetitionPhraseClearGameActivity.start(getContext(), (Integer) result, competionDefBeen, level, 0);
                }
            });
        }
    }
}

/*
 * Ends a training session when the finish button is tapped. It records the last word's time, saves
 * the unit progress and the last typed answer, builds one score from all words and stores it in
 * the score stores and statistics. It then opens the score review.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.EnglishWordScore;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.storage.EnglishWordDb;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.handler.ReciteResultHandler;

import java.util.UUID;

class FinishClickListener implements View.OnClickListener {

    final EnglishTrainActivity activity;

    FinishClickListener(EnglishTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // finished makes this body run once, so a second tap cannot save the score twice.
        if (!activity.finished) {
            activity.finished = true;
            if (activity.currentWord != null) {
                // taketime is the time since the word was shown, in milliseconds.
                activity.currentWord.taketime = System.currentTimeMillis() - activity.questionStartTime;
            }

            //更新训练进度
            EnglishWordDb.getInstance().getUserStorage().saveProgress(activity.unit.course, activity.unit.bookid, activity.unit.unitid, activity.newProgress);
            //保存单词结果
            activity.refreshIfStale();
            //保存训练结果
            long curTime = System.currentTimeMillis();
            // refreshIfStale has already run, so the last word's typed text is in its result when
            // the words become the score's questions. Start and end time are both curTime, and the
            // duration is the milliseconds since startTime3.
            EnglishWordScore score = new EnglishWordScore(UUID.randomUUID().toString(),
                    curTime, curTime,
                    TrainHelper.KeyParts.dictUnitCourseBook(activity.unit), TrainHelper.KeyParts.dictUnitId(activity.unit),
                    GradeLabels.dictUnitWordsLabel(activity.unit),
                    System.currentTimeMillis() - activity.startTime3,
                    Table_dict_book_unit_words.as(activity.words));

            // The same score goes to the score store, the summary store and the statistics
            // manager.
            StorageManager.getInstance().getScoreDao().saveScore(score);
            StorageManager.getInstance().getScoreSummaryDao().saveScore(score);
            TrainStaticsManager.getInstance().recordScore(score);
            // Both client calls get null, so this listener handles no result from them.
            EducationClient.getInstance().startTraining(null);
            EducationClient.getInstance().fetchRecords(null);
            // The review opens for a result under request code 153, the code used to start
            // training.
            ReciteResultHandler.getInstance().getActions().startScoreReview(score, activity, 153);
        }
    }
}

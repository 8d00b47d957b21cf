/*
 * Records each review of a wrongly answered question and keeps a seven-day window of them.
 * saveReview turns the review into plan statistics with TikuableScore.toPlanStatics. It stores
 * them encrypted, together with the wrong question's type fields, and also hands the new row to
 * TrainStaticsManager's statistics. getRecentReviews and deleteExpiredReviews use the same cutoff
 * of now minus seven days.
 */
package com.talrivan.corefeature.education.storage.e;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.score.TikuableScore;
import com.talrivan.corefeature.education.datamodel.database.Table_question_review;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;

import java.util.List;
import java.util.UUID;

public class QuestionReviewStorage extends DBModelStorage<Table_question_review> {
    public QuestionReviewStorage(SqlDatabase db, Table_question_review tqr) {
        super(db,tqr);
    }

    public void saveReview(Table_question_wrong tqw, Wrongable wrongable, long startTime, long endTime) {
        // Nothing is stored when either argument is null or when toPlanStatics returns null.
        if (tqw != null && wrongable != null) {
            KeyValueBean bean = TikuableScore.toPlanStatics(wrongable, startTime, endTime);
            if (bean != null) {
                // Each review gets a fresh random UUID and the current time, so repeated reviews
                // of one question add separate rows.
                Table_question_review review = new Table_question_review(UUID.randomUUID().toString(), System.currentTimeMillis(),
                        tqw.getType(), tqw.getSubType(), tqw.getQuestiontype(), CryptoHelper.encryptText(JsonUtil.toJson(bean)),
                        wrongable.questionuuid());
                insert(review);
                // The statistics receive the row only after the insert call returns.
                TrainStaticsManager.getInstance().getStatistics().putQuestionReview(review);
            }
        }
    }

    public List<Table_question_review> getRecentReviews() {
        // 7 * 86400 * 1000 is 604,800,000 ms, which is seven days and still fits in an int. Rows
        // whose createtime is at or after the cutoff are returned.
        List<Table_question_review> ret = withArgs(new Object[]{"createtime>=?", System.currentTimeMillis() - 7 * 86400 * 1000}).fetchAll();
        return ret;
    }

    public void deleteExpiredReviews() {
        Table_question_review record = new Table_question_review();
        // Deletes rows strictly older than the cutoff, which is the complement of
        // getRecentReviews. The cutoff is concatenated into the clause as a number.
        record.addAndWhereClause("createtime<" + (System.currentTimeMillis() - 7 * 86400 * 1000));
        this.delete(record);
    }
}

/*
 * Scores a phrase-clearing game round. calculateScore turns the PhraseClearGameBean list into a
 * whole-number percent of correct beans, and calculateWrongQuestions collects the incorrect beans.
 * getCups turns the percent into cups: only a perfect 100 earns cups, and then all of them, so the
 * cup total follows the subtype. everyWrong walks the stored wrong list for a callback.
 * toQuestionJson writes the questions as a plain JSON array, and internalParse reads a list back
 * out of a body field.
 */
package com.talrivan.corefeature.education.datamodel.bean.score;

import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.PhraseClearGameBean;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChineseClearGameScore extends Score<PhraseClearGameBean> implements Serializable {


    public ChineseClearGameScore(String uuid, long startTime, long endTime, String qid, String title, String extra, long duration, List<PhraseClearGameBean> phrases) {
        super(uuid, startTime, endTime, 5, qid, title, extra, duration, phrases);
    }

    @Override
    public int allCups() {
        // The cup count is the subtype read as a number, 1 when it is none.
        return CommonUtil.parseIntOrDefault(getSubType(), 1);
    }

    @Override
    public int getCups(int scorePercent) {
        int cups = 0;
        if (scorePercent >= 100) {
            cups = allCups();
        }
        return cups;
    }

    @Override
    protected void toSimpleScoreQuestion(PhraseClearGameBean question, SimpleScoreQuestion item) {

    }

    @Override
    protected int calculateScore(List<PhraseClearGameBean> phrases) {
        int score = 0;
        if (phrases != null && phrases.size() > 0) {
            int tcount = phrases.size();
            int ccount = 0;
            for (final PhraseClearGameBean phraseClearGameBean : phrases) {
                ccount = (phraseClearGameBean.correct() ? ccount + 1 : ccount);
            }
            score = ccount * 100 / tcount;

        }
        return score;
    }

    @Override
    protected List<PhraseClearGameBean> calculateWrongQuestions(List<PhraseClearGameBean> phrases) {
        List<PhraseClearGameBean> errors = null;
        if (phrases == null) {

        } else {
            errors = new ArrayList<>();
            if (phrases != null && phrases.size() > 0) {
                for (final PhraseClearGameBean phraseClearGameBean : phrases) {
                    if (!phraseClearGameBean.correct()) {
                        errors.add(phraseClearGameBean);
                    }
                }
            }
        }
        return errors;
    }

    @Override
    public String toQuestionJson() {
        return JsonUtil.serialize(getQuestions());
    }

    @Override
    public void everyWrong(Callback<Wrongable> callable) {
        if (getWrongQuestions() != null && callable != null) {
            for (final Wrongable m : getWrongQuestions()) {
                callable.execute(m);
            }
        }
    }

    @Override
    protected List<PhraseClearGameBean> internalParse(String json) {
        final MyParser myParser = JsonUtil.fromJson(json, MyParser.class);
        return myParser.getBody();
    }

    @Override
    public String getTitle() {
        return getSubType() + " 第" + getQuestionType() + "关";
    }

    /**
     * Wrapper type for internalParse, carrying only the body list.
     */
    public static class MyParser {

        List<PhraseClearGameBean> body;

        public List<PhraseClearGameBean> getBody() {
            return body;
        }

        public void setBody(List<PhraseClearGameBean> body) {
            this.body = body;
        }
    }
}

/*
 * Scores a competition round of the phrase-clearing game, with the same counting as the
 * ChineseClearGameScore variant but a single cup and the title left as given. The percent is the
 * share of PhraseClearGameBean answers marked correct, and the wrong list holds the rest.
 * toQuestionJson writes the beans as a plain JSON array, and internalParse reads them from a body
 * wrapper object.
 */
package com.talrivan.corefeature.education.datamodel.bean.score;

import com.lorvavik.util.Callback;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.PhraseClearGameBean;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompetitionChineseClearGameScore extends Score<PhraseClearGameBean> implements Serializable {


    public CompetitionChineseClearGameScore(String uuid, long startTime, long endTime, String qid, String title, String extra, long duration, List<PhraseClearGameBean> phrases) {
        super(uuid, startTime, endTime, 6, qid, title, extra, duration, phrases);
    }

    @Override
    public int allCups() {
        return 1;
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
        return title;
    }

    /**
     * Holds the body list for internalParse.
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

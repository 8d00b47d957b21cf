/*
 * Scores a competition round of the poem-clearing game from PoemClearGameBean answers, giving an
 * integer percent of correct beans, the list of incorrect ones, and one cup for a perfect round.
 * Stored questions are encrypted. toQuestionJson serializes to JSON and encrypts with
 * CryptoHelper's key, and parseQuestion reverses both steps, so the two must stay paired.
 */
package com.talrivan.corefeature.education.datamodel.bean.score;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.util.Callback;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.PoemClearGameBean;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.parser.ListJsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompetitionChinesePoemClearGameScore extends Score<PoemClearGameBean> implements Serializable {


    public CompetitionChinesePoemClearGameScore(String uuid, long startTime, long endTime, String qid, String title, String extra, long duration, List<PoemClearGameBean> phrases) {
        super(uuid, startTime, endTime, 9, qid, title, extra, duration, phrases);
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
    protected void toSimpleScoreQuestion(PoemClearGameBean question, SimpleScoreQuestion item) {

    }

    @Override
    protected int calculateScore(List<PoemClearGameBean> phrases) {
        int score = 0;
        if (phrases != null && phrases.size() > 0) {
            int tcount = phrases.size();
            int ccount = 0;
            for (final PoemClearGameBean phraseClearGameBean : phrases) {
                ccount = (phraseClearGameBean.correct() ? ccount + 1 : ccount);
            }
            score = ccount * 100 / tcount;

        }
        return score;
    }

    @Override
    protected List<PoemClearGameBean> calculateWrongQuestions(List<PoemClearGameBean> phrases) {
        List<PoemClearGameBean> errors = null;
        if (phrases == null) {

        } else {
            errors = new ArrayList<>();
            if (phrases != null && phrases.size() > 0) {
                for (final PoemClearGameBean phraseClearGameBean : phrases) {
                    if (!phraseClearGameBean.correct()) {
                        errors.add(phraseClearGameBean);
                    }
                }
            }
        }
        return errors;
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
    protected List<PoemClearGameBean> internalParse(String json) {
        return null;
    }

    @Override
    public String toQuestionJson() {
        return CryptoHelper.encryptTextWithKey(JsonUtil.serialize(getQuestions()));
    }

    @Override
    public void parseQuestion(String json) {
        questions = ListJsonParser.parse(CryptoHelper.decryptTextWithKey(json), InnerScoreListParser.class);
    }


    /**
     * Gives ListJsonParser.parse a concrete class whose type argument is PoemClearGameBean.
     */
    public static class InnerScoreListParser extends ListJsonParser<PoemClearGameBean> {

    }
}

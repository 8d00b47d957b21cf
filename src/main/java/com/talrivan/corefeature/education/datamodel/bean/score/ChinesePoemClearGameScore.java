/*
 * Scores a poem-clearing game round from a list of PoemClearGameBean answers, giving an integer
 * percent of correct beans and the list of incorrect ones. Cups are all-or-nothing, with a fixed
 * maximum of six. Questions are stored encrypted. toQuestionJson serializes and then encrypts with
 * CryptoHelper's key, while parseQuestion decrypts and then parses, so text given to parseQuestion
 * must come from the same encryption.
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

public class ChinesePoemClearGameScore extends Score<PoemClearGameBean> implements Serializable {


    public ChinesePoemClearGameScore(String uuid, long startTime, long endTime, String qid, String title, String extra, long duration, List<PoemClearGameBean> phrases) {
        super(uuid, startTime, endTime, 8, qid, title, extra, duration, phrases);
    }

    @Override
    public int allCups() {
        return 6;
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
     * Empty subclass that gives ListJsonParser.parse a concrete class bound to PoemClearGameBean.
     */
    public static class InnerScoreListParser extends ListJsonParser<PoemClearGameBean> {

    }

}

/*
 * Scores a Chinese word exercise from a list of ChineseWord answers, giving the integer percent of
 * words marked correct and the list of those that are not. The single cup is earned only at 100.
 * toSimpleScoreQuestion copies each word's key and picture path into a summary item.
 * toQuestionJson writes the questions as a plain JSON array, internalParse reads them back from a
 * body wrapper, and the title is returned as stored.
 */
package com.talrivan.corefeature.education.datamodel.bean.score;

import com.lorvavik.util.Callback;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChineseScore extends Score<ChineseWord> implements Serializable {

    public ChineseScore(String uuid, long startTime, long endTime, String qid, String title, String extra, long duration, List<ChineseWord> phrases) {
        super(uuid, startTime, endTime, 4, qid, title, extra, duration, phrases);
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
    protected void toSimpleScoreQuestion(ChineseWord question, SimpleScoreQuestion item) {
        item.setKey(question.getN());
        item.setPicPath(question.getPicPath());
    }

    @Override
    protected int calculateScore(List<ChineseWord> phrases) {
        int score = 0;
        if (phrases != null && phrases.size() > 0) {
            int ccount = 0;
            for (final ChineseWord phraseClearGameBean : phrases) {
                ccount = (phraseClearGameBean.correct() ? ccount + 1 : ccount);
            }
            score = ccount * 100 / phrases.size();
        }
        return score;
    }

    @Override
    protected List<ChineseWord> calculateWrongQuestions(List<ChineseWord> phrases) {
        List<ChineseWord> errors = null;
        if (phrases == null) {

        } else {
            errors = new ArrayList<>();
            for (final ChineseWord phraseClearGameBean : phrases) {
                if (!phraseClearGameBean.correct()) {
                    errors.add(phraseClearGameBean);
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
            for (final ChineseWord m : getWrongQuestions()) {
                callable.execute(m);
            }
        }
    }

    @Override
    protected List<ChineseWord> internalParse(String json) {
        final MyParser myParser = JsonUtil.fromJson(json, MyParser.class);
        return myParser.getBody();
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Wrapper matching the JSON object internalParse expects, with the word list under body.
     */
    public static class MyParser {

        List<ChineseWord> body;

        public List<ChineseWord> getBody() {
            return body;
        }

        public void setBody(List<ChineseWord> body) {
            this.body = body;
        }
    }


}

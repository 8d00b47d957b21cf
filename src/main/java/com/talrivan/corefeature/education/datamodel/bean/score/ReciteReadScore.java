/*
 * Score for a recite-and-read exercise, built on TikuableScore, that never awards cups and keeps
 * no wrong questions. Both cup methods return 0, calculateWrongQuestions returns null, and
 * everyWrong does nothing. Questions are loaded by decrypting with CryptoHelper's key and parsing
 * a ReciteReadBean list, and the title is returned as stored.
 */
package com.talrivan.corefeature.education.datamodel.bean.score;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteReadBean;
import com.talrivan.corefeature.education.datamodel.parser.ListJsonParser;

import java.io.Serializable;
import java.util.List;

public class ReciteReadScore extends TikuableScore<ReciteReadBean> implements Serializable {
    public ReciteReadScore(String uuid, long startTime, long endTime, String qid, String title, String extra, long duration, List<ReciteReadBean> questions) {
        super(uuid, startTime, endTime, 102, qid, title, extra, duration, questions);
    }

    @Override
    public int allCups() {
        return 0;
    }

    @Override
    public int getCups(int scorePercent) {
        return 0;
    }

    @Override
    protected List<ReciteReadBean> calculateWrongQuestions(List<ReciteReadBean> questions) {
        return null;
    }

    @Override
    public void everyWrong(Callback<Wrongable> callable) {

    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void parseQuestion(String json) {
        questions = ListJsonParser.parse(CryptoHelper.decryptTextWithKey(json), ReciteReadScoreListParser.class);
    }

    /**
     * Empty subclass that binds ListJsonParser to ReciteReadBean, so that parseQuestion can pass a
     * concrete class.
     */
    public static class ReciteReadScoreListParser extends ListJsonParser<ReciteReadBean> {

    }
}

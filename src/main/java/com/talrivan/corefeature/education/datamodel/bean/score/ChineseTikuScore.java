/*
 * Chinese question-bank score that inherits scoring, cups and wrong-question handling from
 * TikuableScore and changes only how stored questions are read. The text is decrypted with
 * CryptoHelper's key, then parsed as a ChineseTikuBean list that replaces the questions field.
 */
package com.talrivan.corefeature.education.datamodel.bean.score;

import com.lorvavik.client.crypto.CryptoHelper;
import com.talrivan.corefeature.education.datamodel.bean.ChineseTikuBean;
import com.talrivan.corefeature.education.datamodel.parser.ListJsonParser;

import java.io.Serializable;
import java.util.List;

public class ChineseTikuScore extends TikuableScore<ChineseTikuBean> implements Serializable {

    public ChineseTikuScore(String uuid, long startTime, long endTime, String qid, String title, String extra, long duration, List<ChineseTikuBean> phrases) {
        super(uuid, startTime, endTime, 17, qid, title, extra, duration, phrases);
    }

    @Override
    public void parseQuestion(String json) {
        questions = ListJsonParser.parse(CryptoHelper.decryptTextWithKey(json), ListJsonParser.ChineseTikuBeanListJsonParser.class);
    }

}

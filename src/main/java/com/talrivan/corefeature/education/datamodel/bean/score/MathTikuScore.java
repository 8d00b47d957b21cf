/*
 * Math question-bank score that keeps TikuableScore's scoring and cup logic and overrides only
 * question loading. The stored text is decrypted with CryptoHelper's key, parsed as a MathTikuBean
 * list, and assigned straight to the questions field.
 */
package com.talrivan.corefeature.education.datamodel.bean.score;

import com.lorvavik.client.crypto.CryptoHelper;
import com.talrivan.corefeature.education.datamodel.bean.MathTikuBean;
import com.talrivan.corefeature.education.datamodel.parser.ListJsonParser;

import java.io.Serializable;
import java.util.List;

public class MathTikuScore extends TikuableScore<MathTikuBean> implements Serializable {
    public MathTikuScore(String uuid, long startTime, long endTime, String qid, String title, String extra, long duration, List<MathTikuBean> questions) {
        super(uuid, startTime, endTime, 18, qid, title, extra, duration, questions);
    }

    @Override
    public void parseQuestion(String json) {
        questions = ListJsonParser.parse(CryptoHelper.decryptTextWithKey(json), ListJsonParser.MathTikuBeanListJsonParser.class);
    }
}

/*
 * A Score for a paper with no questions: it scores 0, parses nothing, has no title, wrong list or
 * question JSON, and gives no callback calls. It has one cup in total, which is won only when the
 * paper value reaches 100. The constructor passes everything to Score.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScoreQuestion;

import java.util.List;

public class EmptyScore extends Score {


    public EmptyScore(String uuid, long time, long endTime, int type, String name, String unit, String typeShow, long taketime, List wrongs) {
        super(uuid, time, endTime, type, name, unit, typeShow, taketime, wrongs);
    }

    @Override
    protected void toSimpleScoreQuestion(Wrongable wrongable, SimpleScoreQuestion qbean) {

    }

    @Override
    public int allCups() {
        return 1;
    }

    @Override
    public int getCups(int paper) {
        // The single cup is all or nothing: 99 gives 0 and 100 gives 1.
        return paper >= 100 ? 1 : 0;
    }

    @Override
    protected int calculateScore(List questions) {
        return 0;
    }

    @Override
    protected List calculateWrongQuestions(List questions) {
        // Returns null rather than an empty list, so callers get no list to walk.
        return null;
    }

    @Override
    public String toQuestionJson() {
        return null;
    }

    @Override
    protected List internalParse(String json) {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void everyWrong(Callback callback) {

    }
}

/*
 * Serves as a Wrongable item for a phrase game, in which word is at once the question id and the
 * correct answer. correct compares the stored result with word, and the scoring counts treat every
 * bean as one item that scores 1 or 0. questionAndAnswerHTML renders the word with its meaning and
 * source, and toJson serializes the whole bean.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

import java.util.List;

public class PhraseClearGameBean implements Wrongable {
    String word;
    String mean;
    String history;



    /**
     * The word field is exposed under the property name n.
     */
    public String getN() {
        return word;
    }

    public void setN(String word) {
        this.word = word;
    }



    public String getMean() {
        return mean;
    }

    public void setMean(String mean) {
        this.mean = mean;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    @Override
    public void setResult(String result) {
        this.result = result;
    }

    public PhraseClearGameBean(String word, String mean, String history) {
        this.word = word;
        this.mean = mean;
        this.history = history;
    }
    public PhraseClearGameBean() {
    }

    String result;

    @Override
    public String getWrong_uuid() {
        return wrong_uuid;
    }

    @Override
    public void setWrong_uuid(String wrong_uuid) {
        this.wrong_uuid = wrong_uuid;
    }

    String wrong_uuid;

    /**
     * Using word as the id means two beans with the same word share a question id.
     */
    @Override
    public String questionuuid() {
        return word;
    }

    @Override
    public Table_question_wrong toTableQuestionWrong() {
        return null;
    }

    @Override
    public Score toScore(String testUuid, Long start, List<? extends Wrongable> fullQuestions, long endTime) {
        return null;
    }

    @Override
    public Integer getJsIndex() {
        return null;
    }

    @Override
    public Integer getTrainType() {
        return null;
    }

    @Override
    public void setTrainType(Integer trainType) {

    }

    @Override
    public String toJson() {
        // Serializes the whole bean, including result and wrong_uuid.
        return JsonUtil.toJson(this);
    }

    @Override
    public long takeTime() {
        // A fixed 1, whatever time was actually spent.
        return 1;
    }

    @Override
    public boolean correct() {
        // A null result is never correct; otherwise the match is exact, so "abc" against the word
        // "abc" is true and "ABC" is false.
        return getResult()!=null && getResult().equals(correctAnswer());
    }

    @Override
    public String correctMask() {
        return null;
    }

    @Override
    public String getResult() {
        return result;
    }

    @Override
    public String resultHtml() {
        return null;
    }

    @Override
    public String correctAnswer() {
        return word;
    }

    @Override
    public String questionStr() {
        return null;
    }

    @Override
    public String questionAndAnswerHTML() {
        // Lays out the word in bold, then "解释:" with the meaning and "出处:" with the source, each
        // block separated by double breaks; StringBuilder writes any null field as "null".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<br/><br/>");
        stringBuilder.append("<strong>").append(word).append("</strong>");
        stringBuilder.append("<br/><br/>");
        stringBuilder.append("解释:");
        stringBuilder.append("<br/>").append(mean);
        stringBuilder.append("<br/><br/>");
        stringBuilder.append("出处:");
        stringBuilder.append("<br/>").append(history);
        stringBuilder.append("<br/><br/>");
        return stringBuilder.toString();
    }

    @Override
    public String voicePath() {
        return null;
    }

    @Override
    public String picPath() {
        return null;
    }

    @Override
    public String tianzigeStr() {
        return null;
    }

    @Override
    public int fullTotal() {
        return 1;
    }

    @Override
    public int numInScore() {
        return 1;
    }

    @Override
    public int fullCorrect() {
        // Gives 1 when result equals word and 0 otherwise, against the fullTotal of 1.
        return correct() ? 1 : 0;
    }

    @Override
    public int num() {
        return 1;
    }
}

/*
 * Represents one generated arithmetic exercise with the learner's answer: a type key, operand
 * numbers, the entered result and the time taken. Question text, correct answer and correctness
 * are not stored but computed by MathQuestionType from this object, so they follow the type and
 * numbers. As a Wrongable it counts as a single scored item. toScore resolves the type to a
 * Table_math_question to label a MathScore built from a list of such questions. Methods with no
 * math counterpart, such as audio, picture and mask, return null.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionType;
import com.talrivan.corefeature.education.exception.TypeNotExistException;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class MathQuestion implements Wrongable, Serializable {
    /**
     * Key that MathQuestionType.from resolves; questionuuid also returns it, so every question of
     * one type shares that id.
     */
    String type;
    String result;
    long taketime;

    /**
     * Operands that MathQuestionType reads when it builds the question text, the correct answer
     * and the correctness check.
     */
    List<Double> numbers;
    String answerStr;
    private String questionStr;
    List<String> inputKeys;
    List<String> markKeys;
    public List<Double> getNumbers() {
        return numbers;
    }

    public void setNumbers(List<Double> numbers) {
        this.numbers = numbers;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
        return MathQuestionType.getCorrectAnswer(this);
    }

    @Override
    public String questionStr() {
        // nullToEmpty means this never returns null, unlike correctAnswer, which passes on
        // whatever MathQuestionType returns.
        return CommonUtil.nullToEmpty(MathQuestionType.getQuestionString(this));
    }

    @Override
    public String questionAndAnswerHTML() {
        // Returns the same text as questionStr; no answer is appended.
        return CommonUtil.nullToEmpty(MathQuestionType.getQuestionString(this));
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
    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public boolean correct() {
        return MathQuestionType.isCorrect(this);
    }

    @Override
    public String correctMask() {
        return null;
    }

    public long getTaketime() {
        return taketime;
    }

    public void setTaketime(long taketime) {
        this.taketime = taketime;
    }

    String wrong_uuid;
    @Override
    public String getWrong_uuid() {
        return wrong_uuid;
    }

    @Override
    public void setWrong_uuid(String wrong_uuid) {
        this.wrong_uuid = wrong_uuid;
    }

    @Override
    public String questionuuid() {
        return getType();
    }

    @Override
    public Table_question_wrong toTableQuestionWrong() {
        return null;
    }

    @Override
    public String toJson() {
        return JsonUtil.serialize(this);
    }

    @Override
    public long takeTime() {
        return taketime;
    }

    public String getQuestionStr() {
        return questionStr;
    }

    public void setQuestionStr(String questionStr) {
        this.questionStr = questionStr;
    }

    public String getAnswerStr() {
        return answerStr;
    }

    public void setAnswerStr(String answerStr) {
        this.answerStr = answerStr;
    }

    public List<String> getInputKeys() {
        return inputKeys;
    }

    public void setInputKeys(List<String> inputKeys) {
        this.inputKeys = inputKeys;
    }

    public List<String> getMarkKeys() {
        return markKeys;
    }

    public void setMarkKeys(List<String> markKeys) {
        this.markKeys = markKeys;
    }

    public Table_math_question toMathQuestionType()throws TypeNotExistException{
        // Throws TypeNotExistException when the type key has no matching entry; toScore relies on
        // this to give up.
        return MathQuestionType.from(getType());
    }

    @Override
    public Score toScore(String s, Long time, List<? extends Wrongable> wrongs, long useTime) {
        MathScore score = null;
        try {
            // An empty id is replaced by a random UUID so each score gets a key.
            s = CommonUtil.isEmptyObject(s) ? UUID.randomUUID().toString() : s;

            long timeMillis = System.currentTimeMillis();
            // A null or non-positive time, e.g. 0, falls back to now; the chosen value becomes
            // both the creation and the update time.
            if (time != null && time > 0 ){
                timeMillis = time;
            }

            Table_math_question questionType = toMathQuestionType();

            score = new MathScore(s, timeMillis, timeMillis, TrainHelper.KeyParts.mathGroupText(questionType)
                    , TrainHelper.KeyParts.mathTypeLabel(questionType), null, useTime, (List<MathQuestion>) wrongs);
        } catch (TypeNotExistException e) {}
        // When the type lookup throws, the exception is swallowed and score is still null here, so
        // callers must expect a null score.
        return score;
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
    public int fullTotal() {
        return 1;
    }

    @Override
    public int numInScore() {
        return 1;
    }

    @Override
    public int fullCorrect() {
        // With fullTotal, numInScore and num all 1, each question adds one item to a tally and one
        // correct point only when correct() holds.
        return correct()?1:0;
    }

    @Override
    public int num() {
        return 1;
    }

}

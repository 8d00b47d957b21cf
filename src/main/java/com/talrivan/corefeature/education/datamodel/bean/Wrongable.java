/*
 * Contract for an answer record that can be kept as a wrong question. It exposes identifiers,
 * total and correct counts, the result, media paths, and answer and question text. It also
 * converts the record to JSON, to a Table_question_wrong row, and to a Score built from a unit
 * key, creation time, word list and time taken.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

import java.io.Serializable;
import java.util.List;

public interface Wrongable extends Serializable{

    String getWrong_uuid();
    void setWrong_uuid(String wrongId);
    String toJson();

    int num();
    int fullTotal();
    int fullCorrect();
    int numInScore();
    boolean correct();
    String getResult();
    void setResult(String result);
    String picPath();
    String voicePath();
    String tianzigeStr();
    String resultHtml();
    long takeTime();

    Integer getTrainType();
    void setTrainType(Integer trainType);
    Integer getJsIndex();

    String questionuuid();

    String correctAnswer();
    String correctMask();

    String questionStr(); //新kv使用
    String questionAndAnswerHTML();

    Table_question_wrong toTableQuestionWrong();

    Score toScore(String unitkey, Long createtime, List<? extends Wrongable> words, long takeTime);

}

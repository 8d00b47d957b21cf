/*
 * Holds two lists from one reply, the math questions and the math tiku books, filled through the
 * setters or by deserialization; until set, each getter returns null, not an empty list.
 */
package com.talrivan.corefeature.education.datamodel.response;

import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.database.Table_math_tiku_book;

import java.util.List;

public class GetAllMathQuestionBody {
    List<Table_math_question> questions;
    List<Table_math_tiku_book> tikuList;

    public List<Table_math_question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Table_math_question> questions) {
        this.questions = questions;
    }

    public List<Table_math_tiku_book> getTikuList() {
        return tikuList;
    }

    public void setTikuList(List<Table_math_tiku_book> tikuList) {
        this.tikuList = tikuList;
    }
}

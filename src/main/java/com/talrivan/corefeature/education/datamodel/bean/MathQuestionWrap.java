/*
 * Pairs a MathQuestion with its resolved Table_math_question so display code can read both, and
 * converts between question lists and wrapper lists.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionType;
import com.talrivan.corefeature.education.exception.TypeNotExistException;

import java.util.ArrayList;
import java.util.List;

public class MathQuestionWrap {
    MathQuestion question;
    Table_math_question type;

    public MathQuestionWrap(Table_math_question type, MathQuestion question) {
        this.question = question;
        this.type = type;
    }

    public String getQuestionString(){
        // Turns HTML line breaks into newlines for plain text; the pattern accepts <br>, <br/> and
        // <br />, so "1+2=<br/>?" becomes "1+2=", a newline and "?".
        return question.questionStr().replaceAll("<br\\s*[/]{0,1}>","\n");
    }

    public Table_math_question getType() {
        return type;
    }

    public MathQuestion getQuestion() {
        return question;
    }

    public String getCorrectAnswer(){
        return MathQuestionType.getCorrectAnswer(question);
    }

    /**
     * Null or empty input gives an empty list, questions whose type resolves to null are left out,
     * and an unknown type throws and aborts the whole list.
     */
    public static List<MathQuestionWrap> wrap(List<MathQuestion> questions) throws TypeNotExistException {
        List<MathQuestionWrap> list = new ArrayList<>();
        if (!CommonUtil.isEmptyObject(questions)) {
            Table_math_question type;
            for (MathQuestion question: questions){
                type = question.toMathQuestionType();
                if (type != null){
                    list.add(new MathQuestionWrap(type, question));
                }
            }
        }
        return list;
    }

    public static List<MathQuestionWrap> wrap(Table_math_question type, List<MathQuestion> questions) {
        List<MathQuestionWrap> list = new ArrayList<>();
        // Assigns the caller's type to every question with no lookup, keeping input order.
        for (MathQuestion question: questions){
            list.add(new MathQuestionWrap(type, question));
        }
        return list;
    }

    public static List<MathQuestion> toQuestions(List<MathQuestionWrap> ts) {
        List<MathQuestion> list = new ArrayList<>();
        for (MathQuestionWrap t: ts)
            list.add(t.getQuestion());
        return list;
    }
}

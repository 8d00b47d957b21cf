/*
 * Scores a fast math game round of MathQuestion items, with type 3 passed to Score. calculateScore
 * turns each question's correct() into a percent, and calculateWrongQuestions keeps the incorrect
 * ones. getCups converts the percent into zero to three cups. Items come from a JSON object with a
 * body list through MyParser, and the title comes from the question type rather than from a stored
 * title.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.Callback;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScoreQuestion;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionType;
import com.talrivan.corefeature.education.exception.TypeNotExistException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FastGameMathScore extends Score<MathQuestion> implements Serializable {
    public FastGameMathScore(String token, long userId, long createtime, String data, String jsonParam, String title, long duration, List<MathQuestion> questions) {
        super(token, userId, createtime, 3, data, jsonParam, title, duration, questions);
    }

    @Override
    public int allCups() {
        return 3;
    }

    @Override
    public  int getCups(int correctPercent) {
        // Tiers: 100 gives 3 cups, 90 to 99 gives 2, 80 to 89 gives 1, and below 80 gives 0. For
        // example, 85 gives 1.
        return correctPercent >= 100 ? 3: (correctPercent >= 90 ? 2 : (correctPercent >=80? 1 : 0));
    }

    @Override
    protected void toSimpleScoreQuestion(MathQuestion q, SimpleScoreQuestion sq) {

    }

    @Override
    protected int calculateScore(List<MathQuestion> pigaiList) {
        if (pigaiList != null && pigaiList.size() > 0) {
            int num=pigaiList.size();
            int correctNum=0;
            for (MathQuestion p : pigaiList) {
                correctNum=p.correct()?(correctNum+1):correctNum;
            }
            // 9 correct out of 10 gives 90, which getCups maps to 2. Division truncates, so 8 of 9
            // gives 88, and an empty or null list returns 0.
            return correctNum * 100 / num;
        }
        return 0;
    }

    @Override
    protected List<MathQuestion> calculateWrongQuestions(List<MathQuestion> questions) {
        // A null input returns null, while an empty list returns an empty list.
        if (questions == null) {
            return null;
        } else {
            List<MathQuestion> result = new ArrayList<>();
            if (questions != null && questions.size() > 0) {
                for (MathQuestion i : questions) {
                    if (!i.correct()) {
                        result.add(i);
                    }
                }
            }
            return result;
        }
    }


    @Override
    public String toQuestionJson() {
        return JsonUtil.serialize(getQuestions());
    }


    @Override
    public void everyWrong(Callback<Wrongable> callback) {
        // No-op when there are no wrong questions or no callback.
        if (getWrongQuestions() != null && callback != null) {
            for (Wrongable eq : getWrongQuestions()) {
                callback.execute(eq);

            }

        }

    }

    public static class MyParser{
        List<MathQuestion> body;

        public List<MathQuestion> getBody() {
            return body;
        }

        public void setBody(List<MathQuestion> body) {
            this.body = body;
        }
    }

    @Override
    protected List<MathQuestion> internalParse(String input) {
        return JsonUtil.fromJson(input, MyParser.class).getBody();
    }


    @Override
    public String getTitle() {
        try {
            // The title is the name of the MathQuestionType matching getQuestionType(). An unknown
            // type makes the exception message the title instead of failing.
            return MathQuestionType.from(getQuestionType()).getName();
        } catch (TypeNotExistException e) {
            return e.getMessage();
        }
    }

}

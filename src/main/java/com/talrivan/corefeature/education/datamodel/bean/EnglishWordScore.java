/*
 * Scores a round of English word items. The constructor passes type 2 and the items to Score.
 * calculateScore gives the percent of items whose result equals the word, and
 * calculateWrongQuestions keeps the rest. A single cup is awarded only for a perfect round.
 * internalParse reads the items from a JSON object whose body field holds the list, and everyWrong
 * hands each wrong item to a callback.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.Callback;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScoreQuestion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EnglishWordScore extends Score<EnglishWordBean> implements Serializable {

    public EnglishWordScore(String token, long userId, long createtime, String data, String jsonParam, String title, long duration, List<EnglishWordBean> questions) {
        super(token, userId, createtime, 2, data, jsonParam, title, duration, questions);
    }

    @Override
    public int allCups() {
        return 1;
    }

    @Override
    public int getCups(int correctPercent) {
        // Only 100 earns the single cup; 99 gives 0.
        return correctPercent >= 100 ? allCups() : 0;
    }

    @Override
    protected void toSimpleScoreQuestion(EnglishWordBean eq, SimpleScoreQuestion sq) {
        sq.setKey(eq.getWord());
        sq.setCourse(eq.getCourse());
        sq.setBookid(eq.getBookid());
        // unitid is an int here and is turned into its decimal string by concatenation.
        sq.setUnitid(eq.getUnitid()+"");
    }


    @Override
    protected int calculateScore(List<EnglishWordBean> pigaiList){
        if (pigaiList != null && pigaiList.size() > 0) {
            int correct =0;
            for (EnglishWordBean p : pigaiList) {
                if(p.result!=null&&p.result.equals(p.word)){
                    correct++;
                }
            }
            // Integer division truncates: 2 right out of 3 gives 66, not 67. An empty or null list
            // scores 0 and never divides by zero.
            return correct * 100 / pigaiList.size();
        }
        return 0;
    }

    @Override
    protected List<EnglishWordBean> calculateWrongQuestions(List<EnglishWordBean> questions) {
        if (questions == null) {
            // A null list yields null, not an empty list, so callers must check for it.
            return null;
        } else {
            List<EnglishWordBean> result = new ArrayList<>();
            for (EnglishWordBean q : questions) {
                // Same test as EnglishWordBean.correct(): an item with a null result is kept as
                // wrong.
                if(q.result!=null&&q.result.equals(q.word)){
                    continue;
                }
                result.add(q);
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
        // Does nothing when there are no wrong questions or no callback.
        if (getWrongQuestions() != null && callback != null) {
            for (EnglishWordBean eq : getWrongQuestions()) {
                callback.execute(eq);

            }

        }

    }

    @Override
    protected List<EnglishWordBean> internalParse(String input) {
        // Input must be a JSON object with a body array; MyParser only serves to unwrap that
        // array.
        return JsonUtil.fromJson(input, MyParser.class).getBody();
    }

    public static class MyParser {
        List<EnglishWordBean> body;

        public List<EnglishWordBean> getBody() {
            return body;
        }

        public void setBody(List<EnglishWordBean> body) {
            this.body = body;
        }
    }

    @Override
    public String getTitle() {
        return title;
    }
}

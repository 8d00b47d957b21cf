/*
 * Scores a session of MathQuestion answers: the percentage is the share of correct questions, the
 * wrong list keeps the incorrect ones, and only a full score earns the single cup. Each question
 * is also flattened into a SimpleScoreQuestion whose local JSON records question, answer and
 * correctness. When that fails because the type is unknown and the type cache is loaded, the
 * stored score is deleted. Questions are parsed back from JSON shaped as an object with a body
 * array.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScoreQuestion;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionType;
import com.talrivan.corefeature.education.exception.TypeNotExistException;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MathScore extends Score<MathQuestion> implements Serializable {
    public MathScore(String uuid, long createtime, long updateTime, String course, String name, String typeid, long taketime, List<MathQuestion> questions) {
        super(uuid, createtime, updateTime, 1, course, name, typeid, taketime, questions);
    }

    @Override
    public int allCups() {
        return 1;
    }

    @Override
    public int getCups(int score) {
        // Only a perfect score earns a cup: 100 gives 1, 99 gives 0.
        return score >= 100?allCups():0;
    }

    @Override
    protected void toSimpleScoreQuestion(MathQuestion q, SimpleScoreQuestion ssq) {
        // updateSimpleScoreQuestion returns false only when the question's type cannot be
        // resolved.
        if(!updateSimpleScoreQuestion(q, ssq)){
            // only drop the score once the math question types are loaded
            if(!CommonUtil.isEmptyObject(MemCacheManager.getInstance().getMathQuestions())) {
                System.out.println("robin delete 无效score:uuid=" + getUuid() + " MathQuestion->Type=" + q.getType());
                StorageManager.getInstance().getScoreDao().deleteByUuid(getUuid());
            }
        }
    }

    public static boolean updateSimpleScoreQuestion(MathQuestion q, SimpleScoreQuestion ssq) {
        KeyValueBean kv = new KeyValueBean();

        HashMap<String, Object> m = new HashMap<String, Object>();

        kv.setValue3(m);

        try {
            // Resolving the type first means an unknown type is logged and returns false before
            // ssq is changed.
            ssq.setCourse(MathQuestionType.from(q.getType()).getName());
        } catch (TypeNotExistException e) {
            FatalLog.logFatal(e);
            return false;
        }
        ssq.setKey(q.getType());
        // createtime and taketime are recorded only when positive; correctness, question, correct
        // answer and course name are always recorded.
        if(ssq.getCreatetime()>0L)m.put("createtime", ssq.getCreatetime());
        if(ssq.getTaketime()>0L)m.put("taketime", ssq.getTaketime());
        m.put("isCorrect", ssq.isCorrect());
        m.put("question", q.questionStr());
        m.put("answer", q.correctAnswer());
        m.put("name", ssq.getCourse());
        ssq.setLocalTypeJSON(JsonUtil.toJson(kv));
        return true;
    }

    public static KeyValueBean toPlanStatics(SimpleScoreQuestion sq){
        // Packs key, result and the local JSON built by updateSimpleScoreQuestion into one
        // KeyValueBean for plan statistics.
        return new KeyValueBean(sq.getKey(), sq.getResult(), sq.getLocalTypeJSON());
    }

    @Override
    protected int calculateScore(List<MathQuestion> questions) {
        int score = 0;
        if (questions != null) {
            int total = questions.size();
            if (total > 0) {
                int correctCount = 0;
                for (MathQuestion question : questions) {
                    if (question.correct()) {
                        correctCount++;
                    }
                }
                // Integer division truncates: 2 of 3 correct gives 200 / 3 = 66; null or empty
                // lists score 0.
                score = (correctCount * 100) / total;
            }
        }
        return score;
    }

    @Override
    protected List<MathQuestion> calculateWrongQuestions(List<MathQuestion> questions) {
        // Null input yields null, while an empty list yields an empty list, so callers can tell no
        // data from no mistakes.
        if (questions == null) {
            return null;
        } else {
            List<MathQuestion> wrongQuestions = new ArrayList<>();
            if ( questions != null ){
                int total = questions.size();
                if (total > 0) {
                    for (MathQuestion question : questions) {
                        if (!question.correct()) {
                            wrongQuestions.add(question);
                        }
                    }
                }
            }
            return wrongQuestions;
        }
    }

    @Override
    public String toQuestionJson() {
        return JsonUtil.serialize(getQuestions());
    }

    @Override
    public void everyWrong(Callback<Wrongable> callback) {
        // Does nothing when either the wrong list or the callback is null.
        if (getWrongQuestions() != null && callback != null) {
            for (Wrongable wrongable : getWrongQuestions()) {
                callback.execute(wrongable);
            }
        }
    }

    @Override
    protected List<MathQuestion> internalParse(String json) {
        // The JSON is read as MyParser, so it must be an object whose body field holds the
        // question array.
        MyParser parser = JsonUtil.fromJson(json, MyParser.class);
        return parser.getBody();
    }

    @Override
    public String getTitle() {
        String name;
        try {
            name = MathQuestionType.from(getQuestionType()).getName();
        } catch (TypeNotExistException e) {
            // For an unknown type the exception message becomes the title instead of failing.
            name = e.getMessage();
        }
        return name;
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
}

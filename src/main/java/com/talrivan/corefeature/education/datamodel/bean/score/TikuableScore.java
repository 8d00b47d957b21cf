/*
 * Specializes Score for lists of Tikuable questions. Scoring adds fullCorrect and fullTotal across
 * all questions, and wrong questions are the ones whose correct() is false. The question list is
 * serialized with its trimmed fields removed, then encrypted. The static toPlanStatics pair turns
 * one answered Wrongable into a KeyValueBean: it fills a SimpleScoreQuestion, hands it to
 * MathScore or to updateSimpleScoreQuestion depending on the runtime type, and wraps the key,
 * result and local-type JSON. Lookup methods find the questions that carry a TikuReadBean or a
 * result URI.
 */
package com.talrivan.corefeature.education.datamodel.bean.score;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.DParam;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.datamodel.bean.MathScore;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuReadItemBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.HandlerUtils;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TikuableScore<T extends Tikuable> extends Score<T> {


    public TikuableScore(String title, long deadline, long createtime, int type, String uuid, String classType, String classSimpleName, long q_time, List<T> questions) {
        super(title, deadline, createtime, type, uuid, classType, classSimpleName, q_time, questions);
    }

    /**
     * Reads key, result and localTypeJSON only, so the question must already have been filled by
     * an update method such as updateSimpleScoreQuestion.
     */
    public static KeyValueBean toPlanStatics(SimpleScoreQuestion simpleScoreQuestion) {
        KeyValueBean kv = new KeyValueBean(simpleScoreQuestion.getKey(), simpleScoreQuestion.getResult(), simpleScoreQuestion.getLocalTypeJSON());
        return kv;
    }

    /**
     * Returns null when plan is null or is neither a MathQuestion nor a Tikuable. MathQuestion is
     * tested first, so a plan that is both goes through MathScore.
     */
    public static KeyValueBean toPlanStatics(Wrongable plan, long createTime, long takeTime) {

        KeyValueBean keyValueBean = null;
        if (plan != null) {

            SimpleScoreQuestion simpleScoreQuestion = new SimpleScoreQuestion();
            // Result and times are set before the type-specific fill because addCommonToLocalType
            // reads createtime and taketime from this object.
            simpleScoreQuestion.setResult(plan.getResult());
            simpleScoreQuestion.setCreatetime(createTime);
            simpleScoreQuestion.setTaketime(takeTime);

            if (plan instanceof MathQuestion) {
                MathQuestion m = (MathQuestion) plan;
                MathScore.updateSimpleScoreQuestion(m, simpleScoreQuestion);
                keyValueBean = MathScore.toPlanStatics(simpleScoreQuestion);
            } else if (plan instanceof Tikuable) {
                TikuableScore.updateSimpleScoreQuestion((Tikuable) plan, simpleScoreQuestion);
                keyValueBean = TikuableScore.toPlanStatics(simpleScoreQuestion);
            }

        }

        return keyValueBean;
    }

    /**
     * Copies identifying fields from the question, then builds a field map inside its local-type
     * bean. Which fields the map gets depends on the bean's number and the question type. Shared
     * fields are added last, and the bean is stored as JSON on the question.
     */
    private static void updateSimpleScoreQuestion(Tikuable t, SimpleScoreQuestion simpleScoreQuestion) {
        simpleScoreQuestion.setKey(t.realUuid());
        simpleScoreQuestion.setCourse(t.getCourse());
        simpleScoreQuestion.setBookid(t.getBookid());
        simpleScoreQuestion.setUnitid(t.getUnitid());
        simpleScoreQuestion.setType(t.getType());
        simpleScoreQuestion.setPicPath(t.picPath());


        // Whatever value3 the returned bean held is replaced with a fresh map, so earlier contents
        // are not carried over.
        KeyValueBean keyValueBean = t.getLocalTypeBean();

        if (keyValueBean != null) {
            Map<String, Object> map = new HashMap<>();
            keyValueBean.setValue3(map);

            // Only these types put dparam in the map. Other types of 500 or above, except 515,
            // 502, 707 and 718, log a fatal report but still continue.
            if (t.getType() == 513 || t.getType() == 13 || t.getType() == 550 || t.getType() == 551
                    || t.getType() == 553 || t.getType() == 554 || t.getType() == 555
                    || t.getType() == 613 || t.getType() == 650 || t.getType() == 713) {
                map.put("dparam", t.getDparam());
            } else if (t.getType() != 515 && t.getType() != 502 && t.getType() != 707 && t.getType() != 718 && t.getType() >= 500) {
                FatalLog.logFatal(new Exception("pls check whether this type need to upload dparam to serve: type=" + t.getType()));
            }

            // The bean's number selects which answer fields are recorded. Case 1 adds question
            // text only for types 515, 15, 513 and 713. Case 11 adds question and answer only for
            // 515 and 15. Case 18 adds nothing. An unknown number is logged, and the map keeps
            // only dparam, if that was added.
            switch (keyValueBean.getNumber()) {
                case 1:
                    if (t.getType() == 515 || t.getType() == 15 || t.getType() == 513 || t.getType() == 713) {
                        map.put("question", t.questionStr());
                    }
                    map.put("a", t.getA());
                    map.put("b", t.getB());
                    map.put("c", t.getC());
                    map.put("d", t.getD());
                    map.put("answer", t.getAnwser());
                    break;
                case 2:
                    map.put("question", t.questionStr());
                    map.put("a", t.getA());
                    map.put("b", t.getB());
                    map.put("c", t.getC());
                    map.put("d", t.getD());
                    map.put("answer", t.getAnwser());
                    break;
                case 7:
                    map.put("question", t.questionStr());
                    map.put("d", t.getD());
                    map.put("answer", t.getAnwser());
                    break;




                case 8:
                    map.put("question", t.questionStr());
                    map.put("a", t.getA());
                    map.put("answer", t.getAnwser());

                    break;
                case 14:
                    map.put("question", t.questionStr());
                    map.put("a", t.getA());
                    map.put("answer", t.getAnwser());

                    break;
                case 18:
                    //ToDo:是不是可以和14合并
                    break;
                case 11:
                    if (t.getType() == 515 || t.getType() == 15) {
                        map.put("question", t.questionStr());
                        map.put("answer", t.getAnwser());
                    }
                    break;
                default:
                    FatalLog.logFatal(new Exception("unhandled localType in Score:localType=" + keyValueBean.getNumber()));
                    break;
            }
        } else if (t.getType() == 502) {
            keyValueBean = new KeyValueBean();
            Map<String, Object> map = new HashMap<>();
            map.put("question", t.questionStr());
            map.put("answer", t.getAnwser());
            keyValueBean.setValue3(map);
        } else if (t.getType() == 516 || t.getType() == 517 || t.getType() == 518) {
            keyValueBean = new KeyValueBean();
            keyValueBean.setNumber(t.getType());
            keyValueBean.setValue3(new HashMap<>());
        } else if (t.getType() != 505 && t.getType() != 507 && t.getType() != 501 && t.getType() != 508 && t.getType() != 707 && t.getType() != 718 && t.getType() >= 500) {
            FatalLog.logFatal(new Exception("pls check whether this type need to upload dparam to serve: type=" + t.getType()));
        }

        // Guarantees a bean exists, so the common fields and the JSON are produced even when no
        // branch above created one.
        if (keyValueBean == null) {
            keyValueBean = new KeyValueBean();
        }

        addCommonToLocalType(keyValueBean, simpleScoreQuestion, t);

        simpleScoreQuestion.setLocalTypeJSON(JsonUtil.toJson(keyValueBean));
    }


    /**
     * Creates the map when value3 is null and casts value3 to a string-keyed map otherwise.
     * createtime and taketime are written only when positive, so a zero time is left out.
     * isCorrect, correctMask and trainType are always written, and trainType may be null.
     */
    private static void addCommonToLocalType(KeyValueBean keyValueBean, SimpleScoreQuestion simpleScoreQuestion, Tikuable q) {
        if (keyValueBean != null) {
            if (keyValueBean.getValue3() == null) {
                keyValueBean.setValue3(new HashMap<>());
            }
            Map<String, Object> map = (Map<String, Object>) keyValueBean.getValue3();
            if (simpleScoreQuestion.getCreatetime() > 0) {
                map.put("createtime", simpleScoreQuestion.getCreatetime());
            }
            if (simpleScoreQuestion.getTaketime() > 0) {
                map.put("taketime", simpleScoreQuestion.getTaketime());
            }
            map.put("isCorrect", simpleScoreQuestion.isCorrect());
            map.put("correctMask", q.correctMask());

            map.put("trainType", simpleScoreQuestion.getTrainType());


        }
    }

    @Override
    protected void toSimpleScoreQuestion(T t, SimpleScoreQuestion simpleScoreQuestion) {
        updateSimpleScoreQuestion(t, simpleScoreQuestion);
    }

    /**
     * Fixed at 1, so getCups below returns 1 at 100 percent and 0 otherwise.
     */
    @Override
    public int allCups() {
        return 1;
    }

    @Override
    public int getCups(int percent) {
        return percent >= 100 ? allCups() : 0;
    }

    /**
     * Integer percentage that truncates toward zero: 7 correct out of 9 gives 700 / 9 = 77. A null
     * or empty list, or a total of zero, scores 0.
     */
    @Override
    protected int calculateScore(List<T> questionsWithWriteResult) {
        int score = 0;
        if (questionsWithWriteResult != null && questionsWithWriteResult.size() > 0) {
            int fullTotal = 0;
            int fullCorrect = 0;
            for (T t : questionsWithWriteResult) {
                fullCorrect += t.fullCorrect();
                fullTotal += t.fullTotal();
            }
            if (fullTotal != 0) {
                score = fullCorrect * 100 / fullTotal;
            }
        }
        return score;
    }

    @Override
    protected List<T> calculateWrongQuestions(List<T> questionsWithWriteResult) {
        List<T> wrongs = null;
        if (questionsWithWriteResult == null) {
        } else {
            wrongs = new ArrayList<>();
            for (T q : questionsWithWriteResult) {
                if (!q.correct()) {
                    wrongs.add(q);
                }
            }
        }
        return wrongs;
    }

    /**
     * The serialized text is passed to CryptoHelper.encryptTextWithKey before it is returned. A
     * null question list skips both loops and serializes null.
     */
    @Override
    public String toQuestionJson() {
        // strip unneeded fields for serialization, then restore them
        if (getQuestions() != null) {
            for (T o : getQuestions()) {
                o.clipUseless();
            }
        }
        String str = JsonUtil.serialize(getQuestions());
        if (getQuestions() != null) {
            for (T o : getQuestions()) {
                o.restoreUseless();
            }
        }
        return CryptoHelper.encryptTextWithKey(str);
    }

    /**
     * Does nothing when there are no wrong questions or cb is null; otherwise calls cb once per
     * wrong question, in list order.
     */
    @Override
    public void everyWrong(Callback<Wrongable> cb) {
        if (getWrongQuestions() != null) {
            if (cb != null) {
                for (Wrongable t : getWrongQuestions()) {
                    cb.execute(t);
                }
            }
        }
    }

    @Override
    protected List<T> internalParse(String jslist) {
        List<T> scoreQuestions = null;
        return scoreQuestions;
    }

    @Override
    public String getTitle() {
        return GradeLabels.formatExamName(title);
    }

    /**
     * Uses findPigaiQuestion, so the result is the TikuReadBean of the first question whose DParam
     * has one, or null if none does.
     */
    @Override
    public TikuReadBean findPigai() {
        Tikuable q = findPigaiQuestion();
        if (q != null) {
            return q.toDParam().getTikuReadBean();
        }
        return null;
    }

    /**
     * Returns the first question whose DParam is non-null and carries a TikuReadBean, or null when
     * none qualifies.
     */
    @Override
    public Tikuable findPigaiQuestion() {
        List<T> qlist = getQuestions();
        if (qlist != null) {
            for (T t : qlist) {
                DParam dParam = t.toDParam();
                if (dParam != null && dParam.getTikuReadBean() != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first question that TikuQuestionHelper reports as having a result URI, or null.
     */
    @Override
    public Tikuable findOnePigaiResultQuestion() {
        List<T> qlist = getQuestions();
        if (qlist != null) {
            for (T t : qlist) {
                if (TikuQuestionHelper.getInstance().hasResultUri(t)) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Checks only questions that have a result URI. It reads the "index" query parameter from the
     * result and compares it with the item's index; a non-numeric value becomes -1. A result whose
     * index is 2 matches an item with index 2. When nothing matches, the superclass lookup
     * decides.
     */
    @Override
    public Tikuable findQuestionByTikuReadItem(TikuReadItemBean item) {
        Tikuable tikuable = null;
        if (getQuestions() != null) {
            for (T t : questions) {
                if (TikuQuestionHelper.getInstance().hasResultUri(t)) {
                    String indexStr = HandlerUtils.parseUri(t.getResult()).getQueries().get("index");
                    if (indexStr != null) {

                        if (item.getIndex() != null && item.getIndex() == CommonUtil.parseIntOrDefault(indexStr, -1)) {
                            tikuable = t;
                            break;
                        }
                    }

                }
            }
        }
        if (tikuable == null) {
            tikuable = super.findQuestionByTikuReadItem(item);
        }
        return tikuable;
    }
}

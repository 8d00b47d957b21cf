/*
 * Serializable base for a scored set of answered questions of element type T. Subclasses supply
 * parsing, scoring, wrong-item selection, cup counts and per-question extra fields, while this
 * class holds the uuid, the timestamps, the type data and the title. The constructor stores the
 * questions and computes the score and wrong list through the abstract hooks. It then fills a
 * default title from EducationDataQuery when none is given, and gives each wrong item a random
 * wrong_uuid if it lacks one. toSimpleScore flattens the result into a SimpleScore, and
 * customNewScore builds a sibling score from a subset of items that keeps this score's times and
 * train type.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScoreQuestion;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuReadItemBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class Score<T extends Wrongable> implements Serializable {
    private String uuid;
    private long createtime;
    // 真实的创建时间
    private long realCreatetime;
    private long updatetime;
    private int type;
    private String subType;
    private String questionType;
    /**
     * 用时
     */
    private long takeTime;
    protected String title;
    protected List<T> questions;
    protected List<T> wrongQuestions;
    protected int score;
    /**
     * Boxed so it can be null; toSimpleScore falls back to it for questions that carry no train
     * type of their own.
     */
    private Integer trainType;

    public static final int TRAIN_TYPE_AUTO_DEFAULT = 0;
    public static final int TRAIN_TYPE_CUSTOM = 1;
    public static final int TRAIN_TYPE_AUTO_GAOPIN = 2;
    public static final int TRAIN_TYPE_AUTO_PRE_MASTER = 3;
    public static final String CUSTOM_PREFIX = "custom:";

    public Integer getTrainType() {
        return trainType;
    }

    public void setTrainType(Integer trainType) {
        this.trainType = trainType;
    }

    public long getRealCreatetime() {
        return realCreatetime;
    }

    public void setRealCreatetime(long realCreatetime) {
        this.realCreatetime = realCreatetime;
    }

    public int getScore() {
        return score;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public int getType() {
        return type;
    }

    public long getTakeTime() {
        return takeTime;
    }

    public List<T> getQuestions() {
        return questions;
    }

    public List<T> getWrongQuestions() {
        return wrongQuestions;
    }

    public String getTitle() {
        return title;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSubType() {
        return subType;
    }

    public long getCreatetime() {
        return createtime;
    }

    /**
     * These hooks run from the constructor through refreshScoreAndWrongQuestions, so subclass code
     * here executes before the subclass's own field initializers and constructor body.
     */
    protected abstract int calculateScore(List<T> questions);

    protected abstract List<T> calculateWrongQuestions(List<T> questions);

    protected abstract List<T> internalParse(String body);

    /**
     * 总杯数
     */
    public abstract int allCups();

    /**
     * A null question list counts as 0 through orEmptyList; wrongQuestionCount gets the same
     * result with an explicit null check.
     */
    public int questionCount() {
        return CollectionUtils.orEmptyList(getQuestions()).size();
    }

    public int wrongQuestionCount() {
        return wrongQuestions == null ? 0 : wrongQuestions.size();
    }

    /**
     * @param jsonString 这个字符串是只有题目的json数组
     */
    public void parseQuestion(String jsonString) {
        // Wraps the bare array into an object, e.g. "[{...}]" becomes "{\"body\":[{...}]}", which
        // is the shape internalParse receives.
        jsonString = "{\"body\":" + jsonString + "}";
        // Only questions is replaced; score and wrongQuestions keep their old values until
        // refreshScoreAndWrongQuestions is called.
        questions = internalParse(jsonString);
    }

    public void refreshScoreAndWrongQuestions() {
        // The score is computed before the wrong list, and both read the current questions field.
        this.score = this.calculateScore(questions);
        this.wrongQuestions = this.calculateWrongQuestions(questions);
    }

    public void customSubTypeAndQuestionType() {
        this.subType = TrainHelper.customKey(subType);
        this.questionType = TrainHelper.customId(questionType);
    }

    public void customTime(long createtime, long updatetime, long realCreatetime, Integer trainType) {
        this.createtime = createtime;
        this.updatetime = updatetime;
        this.realCreatetime = realCreatetime;
        this.trainType = trainType;
    }

    /**
     * Returns null when newQuestions is empty per isEmptyObject, or when toScore returns null. The
     * first item decides which Score subclass is built, and the new uuid is
     * CryptoHelper.encodeText applied to this uuid followed by subType.
     */
    public Score customNewScore(List<Wrongable> newQuestions, String subType){
        Score score=null;
        if(!CommonUtil.isEmptyObject(newQuestions)){
            score=newQuestions.get(0).toScore(CryptoHelper.encodeText(getUuid()+subType), null,newQuestions,getTakeTime());
            if(score!=null){
                // Overwrites the create, update and real-create times and the train type with this
                // score's values, replacing whatever toScore set.
                score.customTime(getCreatetime(), getUpdatetime(), getRealCreatetime(), getTrainType());
            }
        }

        return score;
    }

    public Score(String uuid, long createtime, long updatetime, int type, String subType, String questionType, String title, long takeTime, List<T> questions) {
        this.uuid = uuid;
        this.createtime = createtime;
        this.updatetime = updatetime;
        this.type = type;
        this.subType = subType;
        this.questionType = questionType;
        this.title = title;
        this.takeTime = takeTime;
        this.questions = questions;
        // Runs only after every field above is assigned, because the subclass hooks read
        // questions.
        refreshScoreAndWrongQuestions();
        // An empty title is replaced by a description looked up from type, subType and
        // questionType.
        if (CommonUtil.isEmptyObject(title)) {
            this.title = EducationDataQuery.getInstance().describeTitleWithDetail(((TrainHelper.KeyBuilder) null).keyOf(type, subType, questionType));
        }
        // Runs after scoring so the wrong list is in place. Wrong items without a wrong_uuid get a
        // fresh random one, and existing ids are kept.
        everyWrong(new Callback<Wrongable>() {
            @Override
            public void execute(Wrongable data) {
                if (CommonUtil.isEmptyObject(data.getWrong_uuid())) {
                    data.setWrong_uuid(UUID.randomUUID().toString());
                }
            }
        });
    }

    public static EmptyScore emptyScore() {
        // Random uuid, zero times and type, null subType, questionType and title, takeTime 1 and
        // an empty list. Because the title is null, it goes through the constructor's title
        // lookup.
        return new EmptyScore(UUID.randomUUID().toString(), 0L, 0L, 0, null, null, null, 1L, new ArrayList<Wrongable>());
    }

    public SimpleScore toSimpleScore() {
        SimpleScore simpleScore = new SimpleScore();
        simpleScore.setType(getType());
        simpleScore.setSubType(getSubType());
        simpleScore.setQuestionType(getQuestionType());
        simpleScore.setUuid(getUuid());
        simpleScore.setClassSimpleName(this.getClass().getSimpleName());
        simpleScore.setCreatetime(getCreatetime());
        simpleScore.setTrainType(getTrainType());
        // Copied only when positive, so a zero leaves SimpleScore's own default.
        if (getRealCreatetime() > 0) {
            simpleScore.setRealCreatetime(getRealCreatetime());
        }
        simpleScore.setTakeTime(getTakeTime());
        simpleScore.setScore(getScore());
        simpleScore.setWrongQuestionCount(wrongQuestionCount());
        simpleScore.setQuestionCount(questionCount());
        simpleScore.setAllCups(allCups());
        List<SimpleScoreQuestion> simpleScoreQuestions = new ArrayList<>();
        for (T question : getQuestions()) {
            SimpleScoreQuestion simpleScoreQuestion = new SimpleScoreQuestion();
            simpleScoreQuestion.setCorrect(question.correct());
            simpleScoreQuestion.setFullCorrect(question.fullCorrect());
            simpleScoreQuestion.setFullTotal(question.fullTotal());
            simpleScoreQuestion.setNum(question.numInScore());
            simpleScoreQuestion.setJsIndex(question.getJsIndex());
            // The question's own train type wins; otherwise the score's is used, and that may
            // itself be null.
            if (question.getTrainType() != null) {
                simpleScoreQuestion.setTrainType(question.getTrainType());
            } else {
                simpleScoreQuestion.setTrainType(getTrainType());
            }
            simpleScoreQuestion.setResult(question.getResult());
            simpleScoreQuestion.setTaketime(question.takeTime());
            // Each question's creation time prefers realCreatetime when it is positive, else
            // createtime.
            if (getRealCreatetime() > 0) {
                simpleScoreQuestion.setCreatetime(getRealCreatetime());
            } else {
                simpleScoreQuestion.setCreatetime(getCreatetime());
            }
            simpleScoreQuestions.add(simpleScoreQuestion);
            // The hook fills extra fields on the object already added to the list, so whatever it
            // sets appears in the result.
            this.toSimpleScoreQuestion(question, simpleScoreQuestion);
        }
        simpleScore.setQuestions(simpleScoreQuestions);
        return simpleScore;
    }

    protected abstract void toSimpleScoreQuestion(T question, SimpleScoreQuestion simpleScoreQuestion);

    public abstract String toQuestionJson();

    /**
     * 循环每道错题，针对每道错题做处理
     *
     * @param callback
     */
    public abstract void everyWrong(Callback<Wrongable> callback);

    public abstract int getCups(int type);

    public String cacheKey() {
        // Example: uuid "a1" with updatetime 500 gives "a1|500"; any change to updatetime yields a
        // new key.
        return uuid + "|" + updatetime;
    }

    /**
     * 返回批改的部分
     */
    public TikuReadBean findPigai(){
        // The base versions of these find methods return null, so callers must handle null unless
        // a subclass overrides them.
        return null;
    }
    /**
     * 返回一道批改结果的题目
     */
    public Tikuable findOnePigaiResultQuestion(){
        return null;
    }

    public Tikuable findPigaiQuestion(){
        return null;
    }

    public Tikuable findQuestionByTikuReadItem(TikuReadItemBean tikuReadItemBean) {
        return null;
    }
}

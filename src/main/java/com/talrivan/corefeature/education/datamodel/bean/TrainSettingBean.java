/*
 * Carries the options for one training session: question count, voice, level, auto-review,
 * deselected items, train type and pretrain condition. It also carries the data the session works
 * on: review questions, math questions, a plan and a list of Tikuable items. sync copies only the
 * option fields from another instance, and reviewQuestions(int) picks a random subset of the
 * stored review questions. Any constructor leaves reviewNum at 4 and selectedType at 1 unless it
 * sets them.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.tiku.PretrainCondition;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrainSettingBean implements Serializable {

    public static final int LEVEL_HARD=1;

    int num;
    int voice;
    int level;
    int autoReview;
    String name;
    Map<String, Boolean> unSelected;
    List<Table_question_wrong> reviewQuestions;
    List<Table_math_question> mathQuestions;
    Integer trainType;

    public PretrainCondition getPretrainCondition() {
        return pretrainCondition;
    }

    public void setPretrainCondition(PretrainCondition pretrainCondition) {
        this.pretrainCondition = pretrainCondition;
    }

    PretrainCondition pretrainCondition;

    /**
     * Unlike getPretrainCondition, which can return null, this creates and stores an empty
     * condition on first call, so later calls and the getter return that same object.
     */
    public PretrainCondition pretrainCondition() {
        if(pretrainCondition==null){
            pretrainCondition=new PretrainCondition();
        }
        return pretrainCondition;
    }

    /**
     * Field initializers run before every constructor body, so each instance starts with reviewNum
     * 4 and selectedType 1. Only the six-argument constructor overrides selectedType.
     */
    int reviewNum=4;
    int selectedType=1;
    String redoScoreUUID;

    Long scoreTime;
    Plan plan;
    List<Tikuable> tikuables;

    /**
     * Copies autoReview, num, voice, unSelected, level, pretrainCondition and trainType from tsb.
     * It leaves name, reviewNum, selectedType, the question lists, plan, tikuables and the score
     * fields as they are. The map and the condition are shared by reference, so a later change to
     * either one shows in both beans.
     */
    public void sync(TrainSettingBean tsb){
        this.setAutoReview(tsb.getAutoReview());
        setNum(tsb.getNum());
        setVoice(tsb.getVoice());
        setUnSelected(tsb.getUnSelected());
        setLevel(tsb.getLevel());
        setPretrainCondition(tsb.getPretrainCondition());
        setTrainType(tsb.getTrainType());
    }

    public TrainSettingBean() {
    }

    public TrainSettingBean(int num) {
        this.num = num;
    }

    /**
     * The only constructor that sets level and selectedType. The four-argument one leaves level at
     * 0 and selectedType at 1.
     */
    public TrainSettingBean(int num, int voice, int autoReview, int level, Map<String, Boolean> unSelected, int selectedType) {
        this.num = num;
        this.voice = voice;
        this.autoReview = autoReview;
        this.unSelected = unSelected;
        this.selectedType=selectedType;
        this.level=level;
    }

    public TrainSettingBean(int num, int voice, int autoReview, Map<String, Boolean> unSelected) {
        this.num = num;
        this.voice = voice;
        this.autoReview = autoReview;
        this.unSelected = unSelected;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getVoice() {
        return voice;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    public int getAutoReview() {
        return autoReview;
    }

    public void setAutoReview(int autoReview) {
        this.autoReview = autoReview;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, Boolean> getUnSelected() {
        return unSelected;
    }

    public void setUnSelected(Map<String, Boolean> unSelected) {
        this.unSelected = unSelected;
    }

    public List<Table_question_wrong> reviewQuestions() {
        return reviewQuestions;
    }

    public void valueReviewQuestions(List<Table_question_wrong> reviewQuestions) {
        this.reviewQuestions = reviewQuestions;
    }

    public List<Tikuable> tikuables() {
        return tikuables;
    }

    /**
     * Returns this so the call can be chained straight after a constructor.
     */
    public TrainSettingBean valueTikuables(List<Tikuable> tikuables) {
        this.tikuables = tikuables;
        return this;
    }

    public List<Table_math_question> mathQuestions() {
        return mathQuestions;
    }

    public void valueMathQuestions(List<Table_math_question> mathQuestions) {
        this.mathQuestions = mathQuestions;
    }

    /**
     * Returns a new list, never null, with at most count questions. A count of 0 or below, or a
     * source list that CommonUtil.isEmptyObject reports as empty, gives an empty list.
     */
    public List<Table_question_wrong> reviewQuestions(int count) {
        List<Table_question_wrong> ret = new ArrayList<>();
        if (!CommonUtil.isEmptyObject((Object) reviewQuestions)) {
            // Draws from a copy, so the stored reviewQuestions list keeps all of its entries.
            List<Table_question_wrong> src = new ArrayList<>(reviewQuestions);
            // pick up to count questions in random order
            while (src.size() > 0 && ret.size() < count) {
                // Removing each pick from the copy means no entry is chosen twice. For example, 5
                // questions with a count of 3 shrinks the copy from 5 to 4 to 3 to 2 and returns 3
                // questions.
                ret.add(src.remove(CommonUtil.randomIndex(src.size() - 1)));
            }
        }
        return ret;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public int getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getRedoScoreUUID() {
        return redoScoreUUID;
    }

    public void setRedoScoreUUID(String redoScoreUUID) {
        this.redoScoreUUID = redoScoreUUID;
    }

    public Plan getPlan() {
        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public Long getScoreTime() {
        return scoreTime;
    }

    public void setScoreTime(Long scoreTime) {
        this.scoreTime = scoreTime;
    }

    public Integer getTrainType() {
        return trainType;
    }

    public void setTrainType(Integer trainType) {
        this.trainType = trainType;
    }
}

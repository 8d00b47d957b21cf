/*
 * Declares what every training plan provides: its identity (type, title, question type and
 * subtype), its selection inputs and book listings, its progress and statistics, lookups of wrong
 * and review questions, and homework defaults. Because it extends Serializable, serializing a plan
 * also serializes its non-transient fields, which must themselves be serializable.
 */
package com.talrivan.corefeature.education.datamodel.bean.plan;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.UIDisplayBean;
import com.talrivan.corefeature.education.datamodel.bean.UnitBean;
import com.talrivan.corefeature.education.datamodel.bean.achievement.Mission;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuParam;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

import java.io.Serializable;
import java.util.List;

public interface Plan extends Serializable
{
    int type();
    TikuParam tikuParam();
    String title();
    Object titleSpan();
    String getQuestionType();
    String getSubType();
    List<UnitBean> totalNum();
    List<UnitBean> totalCustomerNum();
    List<KeyValueBean> permissions();
    void checkBookDownload(Object book, Callback<Boolean> callback);
    void dotNumSetRead(String key);
    int dotNum(String key);
    float value();
    List<Integer> numSelections();
    void setSelectedUnits(List<KeyValueBean> selectedUnits);
    void setUnSelectedUnits(List<KeyValueBean> unSelectedUnits);
    List<PlanSelectionBean> books();
    List<UIDisplayBean> tikuSelections();
    List<String> coverUrls();
    /**
     * Each implementation shown builds its mission on the first call and returns the same instance
     * afterwards.
     */
    Mission<? extends Plan> mission();
    int unitType();
    List<Table_question_wrong> allWrongQuestions();
    List<Table_question_wrong> allReviewQuestions();
    List<KeyValueBean> allWrongReviews(long timestamp);

    List<SimpleScore> allScores();
    List<SimpleScore> allScoresFromDatabase();
    List<PlanUnitable> allQuestions();
    PlanStaticsBean statics();
    PlanStaticsBean staticsByMorning(long timestamp);
    /**
     * In AbstractUnitPlan this is the summed book progress divided by 100 per book, giving a value
     * from 0 to 1 when progresses stay within 0 to 100.
     */
    float finishedValue();
    boolean hasAudioMode();
    boolean hasLevel();

    int defaultHomeworkNumberPerDay();
    List<KeyValueBean> defaultHomeworkNumberPerDayChoiceArray();

    /**
     * Each implementation shown returns a new item of type 7 with its own report type, the plan's
     * key and its title.
     */
    HomeworkModuleItemBean createHomeworkPlan();
    boolean isFree();
}

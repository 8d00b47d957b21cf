/*
 * Declares the full surface of a question item, joining Examable, Wrongable and PlanUnitable. It
 * covers question and answer text with four choice slots, choice lists and multi-results, and
 * answer and result arrays. It also covers a DParam that can be read and saved, indexing and unit
 * ids, song lists, JS-driven generation, media paths and formatting helpers. PretrainCondition
 * reads getType, jsGeneratorBean and toDParam through this type when filtering.
 */
package com.talrivan.corefeature.education.datamodel.bean.tiku;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.talrivan.corefeature.education.datamodel.bean.DParam;
import com.talrivan.corefeature.education.datamodel.bean.Examable;
import com.talrivan.corefeature.education.datamodel.bean.IndexBean;
import com.talrivan.corefeature.education.datamodel.bean.PretrainWordsBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleKeyValueBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanUnitable;

import java.util.List;
import java.util.Map;

public interface Tikuable extends Examable,Wrongable,PlanUnitable {

    /**
     * PretrainCondition.inCategory calls getCategory() on this result with no null check, so any
     * Tikuable passed to it needs a non-null DParam.
     */
    DParam toDParam();
    void saveDparam();
    void saveDparam(DParam dParam);
    String getQuestion();
    String getAnwser();
    /**
     * PretrainCondition.canExam looks this value up in its skip map to exclude the item.
     */
    int getType();
    void setAnwser(String str);
    void setA(String str);
    String getA();
    String getB();
    String getC();
    String getD();
    /**
     * Redeclared from a super-interface with the same signature; getResult below is redeclared the
     * same way.
     */
    @Override
    void setResult(String str);
    List<SimpleKeyValueBean> choicesArray();
    List<ChoiceTiku> toChoices();
    void valueChoices(List<SimpleKeyValueBean> choices);
    String toBookName();
    List<ChoiceTiku> multiResults();
    String[] answers();
    String[] results();
    Tikuable copyWithJSGeneratorNotChange();

    /**
     * The caller supplies both trainSize and condition; canExam and inCategory are the checks that
     * condition offers.
     */
    PretrainWordsBean preTrain(int trainSize,PretrainCondition condition);

    int getDisplayOrder();
    @Override
    String getResult();
    String getExplain();
    void setTaketime(long taketime);
    void setQuestionStr(String str);
    /**
     * The wildcard bound lets implementations return a list of their own concrete type.
     */
    List<? extends Tikuable> allUnitQuestions(boolean addUnitBean);
    IndexBean index();
    void valueIndex(IndexBean cloze);
    String getUnitid();
    String getUuid();
    int getBookid();
    String getCourse();


    List<KeyValueBean> songList();
    List<KeyValueBean> ex_songList();
    List<KeyValueBean> songListByKeyword(String keyWord);
    Map<String,String> applyJS(int mode);
    void generationQuestionStr();
    void generateLocalQuestions();

    KeyValueBean getLocalTypeBean();
    void setLocalTypeBean(KeyValueBean keyValueBean);

    void setPicPath(String picPath);
    String cleanQuestion();
    void clipUseless();
    void restoreUseless();
    Integer pigaiIndex();
    void valuePigaiIndex(Integer index);

    String toFormatName();


    List<String> formatQuestionReturnStringArray();
}

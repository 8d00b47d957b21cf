/*
 * An AbstractTiku that keeps one piece of state beyond the group bean given to its constructor: an
 * int type, set through setType and returned by getType. Every other override returns a fixed
 * default or drops its argument: null for objects, strings and lists, 0 for numbers and false for
 * booleans. num() is the exception and reports 1. A caller therefore sets the type after
 * construction, and nothing else it sets can be read back. Until setType runs, getType returns 0.
 */
package com.talrivan.corefeature.education.datamodel.bean.tiku;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.talrivan.corefeature.education.datamodel.bean.PretrainWordsBean;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;

import java.util.List;

public class RedoTikuBean extends AbstractTiku {

    /**
     * Passes the group bean to AbstractTiku; type is not set here and starts at 0.
     */
    public RedoTikuBean(KeyValueBean groupBean) {
        super(groupBean);
    }

    /**
     * setType stores any int here with no range check.
     */
    int type;

    @Override
    public int getType() {
        return type;
    }

    /**
     * The only setter in this class that keeps its argument; all the others below ignore theirs.
     */
    public void setType(int type){
        this.type = type;
    }

    @Override
    public String unitKey() {
        return null;
    }


    @Override
    public String getQuestion() {
        return null;
    }

    @Override
    public String getAnwser() {
        return null;
    }

    @Override
    public void setAnwser(String anwser) {

    }

    @Override
    public void setA(String a) {

    }

    @Override
    public String getA() {
        return null;
    }

    @Override
    public String getB() {
        return null;
    }

    @Override
    public String getC() {
        return null;
    }

    @Override
    public String getD() {
        return null;
    }



    /**
     * Ignored, so getResult keeps returning null however many times a result is set.
     */
    @Override
    public void setResult(String result) {

    }

    @Override
    public String toBookName() {
        return null;
    }

    @Override
    public String getUuid() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public PlanBookable toBook() {
        return null;
    }

    @Override
    public String realUuid() {
        return null;
    }

    /**
     * Returns null for any trainSize and condition; the type set above is not consulted.
     */
    @Override
    public PretrainWordsBean preTrain(int trainSize, PretrainCondition condition) {
        return null;
    }

    /**
     * Yields null instead of a Score, regardless of the ids, wrongables or takeTime passed.
     */
    @Override
    public Score toScore(String paperUuid, Long paperGroupUuid, List<? extends Wrongable> wrongables, long takeTime) {
        return null;
    }

    @Override
    public String voicePath() {
        return null;
    }

    @Override
    public String picPath() {
        return null;
    }


    @Override
    public String tianzigeStr() {
        return null;
    }

    @Override
    public String getWrong_uuid() {
        return null;
    }

    @Override
    public void setWrong_uuid(String wrong_uuid) {

    }

    @Override
    public long takeTime() {
        return 0;
    }

    @Override
    public int getDisplayOrder() {
        return 0;
    }

    @Override
    public String getResult() {
        return null;
    }

    @Override
    public String getExplain() {
        return null;
    }

    @Override
    public void setTaketime(long taketime) {

    }

    @Override
    public void setQuestionStr(String questionStr) {

    }

    /**
     * Null rather than an empty list, for either value of addUnitBean.
     */
    @Override
    public List<? extends Tikuable> allUnitQuestions(boolean addUnitBean) {
        return null;
    }

    @Override
    public int masterStatus() {
        return 0;
    }

    @Override
    public void valueMasterStatus(int i) {

    }

    @Override
    public List<KeyValueBean> songList() {
        return null;
    }

    @Override
    public List<KeyValueBean> ex_songList() {
        return null;
    }

    @Override
    public List<KeyValueBean> songListByKeyword(String keyword) {
        return null;
    }

    /**
     * Dropped, so exam() keeps returning false.
     */
    @Override
    public void valueExam(boolean exam) {

    }

    @Override
    public boolean exam() {
        return false;
    }

    @Override
    public boolean tryTest() {
        return false;
    }

    @Override
    public boolean freeTest() {
        return false;
    }

    @Override
    public String getPermission() {
        return null;
    }

    @Override
    public void setPermission(String permission) {

    }

    @Override
    public String getPermissiongroup() {
        return null;
    }

    /**
     * Ignored like setPermission, so both permission getters stay null.
     */
    @Override
    public void setPermissiongroup(String permissiongroup) {

    }

    @Override
    public Plan toPlan() {
        return null;
    }

    /**
     * Reports 1, the one non-zero value among the fixed-value overrides.
     */
    @Override
    public int num() {
        return 1;
    }

    @Override
    public int getUnitidOrder() {
        return 0;
    }

}

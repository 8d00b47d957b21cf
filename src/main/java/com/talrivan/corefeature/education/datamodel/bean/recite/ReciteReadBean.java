/*
 * Turns a stored user recite word into a one-word reading exercise that the question framework can
 * present and score. as() builds the bean only when the word has a voice URL and its name contains
 * no Chinese. It puts the meaning, phonetic spelling and picture into the first three options and
 * the audio into the single song entry. Most framework hooks return null, zero or false, or ignore
 * their argument. toScore packs the finished items into a ReciteReadScore filed under the fixed
 * reading unit key.
 */
package com.talrivan.corefeature.education.datamodel.bean.recite;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.DParam;
import com.talrivan.corefeature.education.datamodel.bean.IcibaBean;
import com.talrivan.corefeature.education.datamodel.bean.PretrainWordsBean;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.datamodel.bean.score.ReciteReadScore;
import com.talrivan.corefeature.education.datamodel.bean.tiku.AbstractTiku;
import com.talrivan.corefeature.education.datamodel.bean.tiku.PretrainCondition;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ReciteReadBean extends AbstractTiku implements Serializable{
    int displayOrder;
    long taketime;
    String name;
    String question;
    String result;
    KeyValueBean song;

    /**
     * Returns null when the word lacks a voice URL or its name contains Chinese characters, so
     * callers must handle a null result.
     */
    public static ReciteReadBean as(Table_user_recite recite){
        ReciteReadBean bean=null;
        IcibaBean icibaBean=recite.icibaBean();
        if(!CommonUtil.isEmptyObject(icibaBean.voiceUrl())&&!CommonUtil.containsChinese(recite.getName())){
            bean=new ReciteReadBean();
            bean.setQuestion(recite.getName());
            // Option A holds the Chinese meaning, B the phonetic spelling and C the picture; getA,
            // getB and getC read them back.
            bean.setA(icibaBean.chineseMeaning());
            bean.setB(icibaBean.getPs());
            bean.setC(icibaBean.getPic());
            // The song pairs the local voice path with the voice URL, and songList exposes it as
            // the only entry.
            bean.setSong(new KeyValueBean(icibaBean.toVoicePath(),icibaBean.voiceUrl()));
            // The reading is of the listening kind: its format version is that kind's code (13).
            DParam dParam = new DParam();
            dParam.setVersion(String.valueOf(TikuQuestionHelper.getInstance().getTypeCode(bean)));
            bean.saveDparam(dParam);
        }
        return bean;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public long getTaketime() {
        return taketime;
    }

    @Override
    public void setTaketime(long taketime) {
        this.taketime = taketime;
    }

    /**
     * Question text is set only through setQuestion. This setter discards its argument, as do
     * setWrong_uuid, setPermission and setPermissiongroup below.
     */
    @Override
    public void setQuestionStr(String questionStr) {

    }

    @Override
    public String getResult() {
        return result;
    }

    @Override
    public void setResult(String result) {
        this.result = result;
    }

    public KeyValueBean getSong() {
        return song;
    }

    public void setSong(KeyValueBean song) {
        this.song = song;
    }

    @Override
    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    @Override
    public String getA() {
        return optionA;
    }

    @Override
    public void setA(String a) {
        this.optionA=a;
    }

    public void setB(String b) {
        this.optionB=b;
    }

    public void setC(String c) {
        this.optionC=c;
    }

    @Override
    public String getAnwser() {
        return anwser;
    }

    @Override
    public void setAnwser(String anwser) {
        this.anwser=anwser;
    }

    @Override
    public List<? extends Tikuable> allUnitQuestions(boolean recursively) {
        return null;
    }

    /**
     * The word itself serves as the id, so two beans for the same word share one uuid and one
     * realUuid.
     */
    @Override
    public String getUuid() {
        return question;
    }

    @Override
    public String realUuid() {
        return getUuid();
    }

    @Override
    public String unitKey() {
        return TrainHelper.KeyBuilder.recitReadKey();
    }

    @Override
    public int getType() {
        return 517;
    }

    @Override
    public String toBookName() {
        return "每日单词朗读";
    }

    @Override
    public PlanBookable toBook() {
        return null;
    }

    @Override
    public PretrainWordsBean preTrain(int trainpace, PretrainCondition pretrainCondition) {
        return null;
    }

    /**
     * Builds a fresh list on each call, empty rather than null when no song is set, whereas
     * ex_songList and songListByKeyword return null.
     */
    @Override
    public List<KeyValueBean> songList() {
        List<KeyValueBean> list=new ArrayList<>();
        if(song!=null){
            list.add(song);
        }
        return list;
    }

    @Override
    public List<KeyValueBean> ex_songList() {
        return null;
    }

    @Override
    public List<KeyValueBean> songListByKeyword(String keyword) {
        return null;
    }

    @Override
    public String getB() {
        return optionB;
    }

    @Override
    public String getC() {
        return optionC;
    }

    @Override
    public String getD() {
        return optionD;
    }

    @Override
    public String voicePath() {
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

    /**
     * An empty uuid is replaced by a random one. A null or non-positive updatetime is replaced by
     * the current time, and that one value fills both time fields of the score. The unit key is
     * split into its sub type and last part to label the score. The cast of wrongList is
     * unchecked, so an element that is not a ReciteReadBean fails only when it is later read as
     * one.
     */
    @Override
    public Score toScore(String uuid, Long updatetime, List<? extends Wrongable> wrongList, long takentime) {
        if(CommonUtil.isEmptyObject(uuid)){
            uuid= UUID.randomUUID().toString();
        }
        String unitKey=unitKey();
        String subType= TrainHelper.KeyBuilder.subTypeOf(unitKey);
        String unitUUID=TrainHelper.KeyBuilder.lastPartOf(unitKey);
        long time=System.currentTimeMillis();
        time=updatetime==null||updatetime<=0?time:updatetime;
        return new ReciteReadScore(uuid, time, time, subType, unitUUID, toBookName(), takentime, (List<ReciteReadBean>) wrongList);
    }

    @Override
    public long takeTime() {
        return taketime;
    }

    @Override
    public String getExplain() {
        return null;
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

    @Override
    public void setPermissiongroup(String Permissiongroup) {

    }

    @Override
    public Plan toPlan() {
        return null;
    }

    @Override
    public int getUnitidOrder() {
        return 0;
    }

    @Override
    public boolean tryTest() {
        return false;
    }

    @Override
    public boolean freeTest() {
        return false;
    }

    /**
     * Each reading counts as a single item.
     */
    @Override
    public int num() {
        return 1;
    }
}

/*
 * Stores one finished training result in a per-user score table and turns it back into a Score
 * object. The uid given to the constructor or to setUid picks the table, named table_math_score_
 * followed by the uid, and is never stored as a column. as() chooses the Score subclass from the
 * numeric type and lets it parse the questions text. It can then refresh the score and wrong
 * questions, and it copies the real creation time and train type from the statistics that
 * statics() parses lazily from the statics column. cacheKey pairs uuid with updatetime for callers
 * that cache each row version.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.EmptyScore;
import com.talrivan.corefeature.education.datamodel.bean.EnglishWordScore;
import com.talrivan.corefeature.education.datamodel.bean.FastGameMathScore;
import com.talrivan.corefeature.education.datamodel.bean.MathScore;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.score.ChineseClearGameScore;
import com.talrivan.corefeature.education.datamodel.bean.score.ChinesePoemClearGameScore;
import com.talrivan.corefeature.education.datamodel.bean.score.ChineseScore;
import com.talrivan.corefeature.education.datamodel.bean.score.ChineseTikuScore;
import com.talrivan.corefeature.education.datamodel.bean.score.CompetitionChineseClearGameScore;
import com.talrivan.corefeature.education.datamodel.bean.score.CompetitionChinesePoemClearGameScore;
import com.talrivan.corefeature.education.datamodel.bean.score.EnglishGrammarScore;
import com.talrivan.corefeature.education.datamodel.bean.score.MathTikuScore;
import com.talrivan.corefeature.education.datamodel.bean.score.ReciteReadScore;
import com.talrivan.corefeature.education.datamodel.bean.score.ScoreStaticsBean;
import com.talrivan.corefeature.education.datamodel.parser.ListJsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class Table_math_score extends DBModel implements Serializable {
    /**
     * Read-only column; the row id used by as() and cacheKey.
     */
    @ColumnInfo(readOnly = true)
    public String uuid;
    public long createtime;
    public long updatetime;
    /**
     * Score kind that as() switches on.
     */
    @ColumnInfo(precision = 1,alias = "1")
    public int type;
    /**
     * 训练子类型
     */
    public String subType;
    @ColumnInfo(defaultValue = "type",maxLength = 1)
    public String questiontype;
    public String title;
    public int score;
    @ColumnInfo(comment = "text")
    public String questions;
    public String author;

    public long taketime;
    @ColumnInfo(alias = "0")
    public int isUpload;
    public int totalDone;
    public int rightNum;
    public int wrongNum;
    public String statics;
    /**
     * Table suffix only; ignored by the column mapping, so it is not saved in the row.
     */
    @ColumnInfo(ignored = true)
    String uid;

    @ColumnInfo(ignored = true)
    public static final String QUESTIONUUIDSPLIT="#$#";

    /**
     * Cache for statics(); not stored.
     */
    @ColumnInfo(ignored = true)
    ScoreStaticsBean staticsBean;

    /**
     * Sets only the table suffix, for opening the user's table; all columns keep their defaults.
     */
    public Table_math_score(String uid){
        this.uid=uid;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Fills every stored column except isUpload, which stays 0, and leaves uid unset, so setUid is
     * needed before tableName is used on an object built this way.
     */
    public Table_math_score(String uuid, long createtime, long updatetime, int type, String subType, String questiontype, String title, int score, String questions, String author, long taketime, String statics, int totalDone, int rightNum, int wrongNum) {
        this.uuid = uuid;
        this.createtime = createtime;
        this.updatetime=updatetime;
        this.type = type;
        this.subType = subType;
        this.questiontype = questiontype;
        this.title = title;
        this.score = score;
        this.questions = questions;
        this.author = author;
        this.taketime = taketime;

        this.totalDone = totalDone;
        this.rightNum = rightNum;
        this.wrongNum = wrongNum;
        this.statics = statics ;
    }

    @Override
    public String tableName() {
        // e.g. uid 42 gives table_math_score_42.
        return "table_math_score_"+uid;
    }

    @Override
    public Pattern tableNamePattern() {
        // Matches any table of this family; the group captures the uid suffix, which may be empty
        // because \S* also matches nothing.
        return Pattern.compile("table_math_score_(\\S*)");
    }

    public Score as(){
        // Same as as(false): the score and wrong questions are always refreshed.
        return as(false);
    }
    public Score as(boolean skipRefresh){
        Score score=null;
        // Each known type builds its subclass with an empty question list, which parseQuestion
        // then fills from the questions text; types 1 to 9, 17, 18 and 102 are mapped.
        switch (type){
            case 1:{
                score=new MathScore(uuid,createtime,updatetime,subType,questiontype,title, taketime,new ArrayList<>());
                score.parseQuestion(questions);
            }break;
            case 2:{
                score=new EnglishWordScore(uuid,createtime,updatetime,subType,questiontype,title, taketime,new ArrayList<>());
                score.parseQuestion(questions);
            }break;
            case 3:{
                score=new FastGameMathScore(uuid,createtime,updatetime,subType,questiontype,title, taketime,new ArrayList<>());
                score.parseQuestion(questions);
            }break;
            case 4:{
                score=new ChineseScore(uuid,createtime,updatetime,subType,questiontype,title, taketime,new ArrayList<>());
                score.parseQuestion(questions);
            }break;
            case 5:{
                score=new ChineseClearGameScore(uuid,createtime,updatetime,subType,questiontype,title, taketime,new ArrayList<>());
                score.parseQuestion(questions);
            }break;
            case 6:{
                score=new CompetitionChineseClearGameScore(uuid,createtime,updatetime,subType,questiontype,title, taketime,new ArrayList<>());
                score.parseQuestion(questions);
            }break;
            case 7:{
                score=new EnglishGrammarScore(uuid,createtime,updatetime,subType,questiontype,title, taketime,new ArrayList<>());
                score.parseQuestion(questions);
            }break;
            case 8:{
                score=new ChinesePoemClearGameScore(uuid,createtime,updatetime,subType,questiontype,title, taketime,new ArrayList<>());
                score.parseQuestion(questions);
            }break;
            case 9:{
                score=new CompetitionChinesePoemClearGameScore(uuid,createtime,updatetime,subType,questiontype,title, taketime,new ArrayList<>());
                score.parseQuestion(questions);
            }break;
            case 17:{
                score=new ChineseTikuScore(uuid,createtime,updatetime,subType,questiontype,title, taketime,new ArrayList<>());
                score.parseQuestion(questions);
            }break;
            case 18:{
                score=new MathTikuScore(uuid,createtime,updatetime,subType,questiontype,title, taketime,new ArrayList<>());
                score.parseQuestion(questions);
            }break;
            case 102:{
                score=new ReciteReadScore(uuid,createtime,updatetime,subType,questiontype,title, taketime,new ArrayList<>());
                score.parseQuestion(questions);
            }break;
            default:{
                // An unmapped type is logged as fatal but does not throw; score stays null and
                // falls through to the EmptyScore branch below.
                FatalLog.logFatal(new Exception("not define score type in Table_math_score type="+type));
            }break;

        }
        if(score!=null){
            // When skipRefresh is true, whatever parseQuestion produced is kept without
            // recomputing the score and wrong questions.
            if(!skipRefresh){
                score.refreshScoreAndWrongQuestions();
            }
            // statics() is cached after the first call, so these two reads parse the column only
            // once.
            score.setRealCreatetime(statics().getRealTime());
            score.setTrainType(statics().getTrainType());
        }else{
            // Unlike the typed subclasses, EmptyScore also receives the type, so the unmapped
            // value stays visible on the result; it gets no parsed questions, no refresh and no
            // statistics.
            score=new EmptyScore(uuid,createtime,updatetime, type,subType,questiontype,title, taketime,new ArrayList<>());
        }
        return score;
    }

    public String getUuid() {
        return uuid;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getType() {
        return type;
    }

    public String getQuestiontype() {
        return questiontype;
    }

    public int getScore() {
        return score;
    }

    public String getQuestions() {
        return questions;
    }

    public String getAuthor() {
        return author;
    }

    public long getTaketime() {
        return taketime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setQuestiontype(String questiontype) {
        this.questiontype = questiontype;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTaketime(long taketime) {
        this.taketime = taketime;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public int getTotalDone() {
        return totalDone;
    }

    public void setTotalDone(int totalDone) {
        this.totalDone = totalDone;
    }

    public int getRightNum() {
        return rightNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public int getWrongNum() {
        return wrongNum;
    }

    public void setWrongNum(int wrongNum) {
        this.wrongNum = wrongNum;
    }

    public String getStatics() {
        return statics;
    }

    public void setStatics(String statics) {
        this.statics = statics;
    }


    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Parses statics once and caches the result; setStatics does not clear the cache. Null, or
     * text starting with neither a brace nor a bracket, gives an empty bean. Text starting with a
     * brace is parsed as a JSON object. Text starting with a bracket is read as a list of simple
     * question statistics and wrapped in a new bean.
     */
    public ScoreStaticsBean statics(){
        if(staticsBean==null){
            if(statics==null){
                staticsBean=new ScoreStaticsBean();
            }else if(statics.startsWith("{")){
                staticsBean=JsonUtil.parseAs(statics, ScoreStaticsBean.class);
            }else if(statics.startsWith("[")){
                staticsBean=new ScoreStaticsBean();
                staticsBean.setList(ListJsonParser.parse(statics,ListJsonParser.SimpleQuestionStaticsBeanListJsonParser.class));
            }else{
                staticsBean=new ScoreStaticsBean();
            }
        }
        return staticsBean;
    }
    /**
     * Changes whenever updatetime changes, e.g. uuid abc with updatetime 1000 gives abc|1000, so a
     * cache keyed on it misses after an update.
     */
    public String cacheKey (){
        return uuid+"|"+updatetime;
    }
}

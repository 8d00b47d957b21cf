/*
 * Holds one Chinese word item: the word, the texts toHtml labels as explanation, near-synonyms,
 * antonyms, example sentence and origin, and the learner's result for one exam attempt. It
 * implements Examable and Wrongable, but many of their hooks are stubs that return null, false or
 * a constant. In a score, each word counts as one question worth one point. correct() compares
 * result with correctAnswer exactly, and that verdict also decides what questionAndAnswerHTML
 * shows. toHtml renders the full entry.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.util.JsonUtil;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.tiku.PretrainCondition;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ChineseWord implements Examable, Wrongable, Serializable {

    String picPath;
    String correctAnswer;
    String result;
    String means;
    String p;
    String zaoju;
    String word;
    String wrong_uuid;

    long taketime;
    List<String> cizu;
    String history;
    List<String> fanyi;
    List<String> tongyi;
    Map<String, List<SimilarWord>> yintong;
    Map<String, List<SimilarWord>> xingtong;
    List<String> choices;

    /**
     * masterStatus and isExam carry ColumnInfo(ignored = true), unlike the other fields. They are
     * read and written through masterStatus()/valueMasterStatus and exam()/valueExam.
     */
    @ColumnInfo(ignored = true)
    int masterStatus;
    @ColumnInfo(ignored = true)
    boolean isExam;

    int hideVoice;// 不显示声音1；显示声音0
    String displayQuestion;
    String tianzigeStr;

    String questionStr;

    /**
     * The only state behind the timestamp hooks. The pigaiCorrectionTime and wrongHard hooks below
     * keep nothing, so setting them has no effect.
     */
    long lastExamDoneTime;
    @Override
    public long lastExamDoneTime(){
        return lastExamDoneTime;
    }
    @Override
    public void valueLastExamDoneTime(long time){
        lastExamDoneTime = time;
    }
    @Override
    public Long pigaiCorrectionTime() {
        return null;
    }

    @Override
    public void valuePigaiCorrectionTime(Long time) {

    }
    @Override
    public boolean wrongHard(){
        return false;
    }
    @Override
    public void valueWrongHard(boolean isHard){
    }



    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    /**
     * getN/setN read and write the word field, which also serves as questionuuid and as the base
     * name of the voice file.
     */
    public String getN() {
        return word;
    }

    public void setN(String n) {
        this.word = n;
    }

    public List<String> getCizu() {
        return cizu;
    }

    public void setCizu(List<String> cizu) {
        this.cizu = cizu;
    }

    public List<String> getFanyi() {
        return fanyi;
    }

    public void setFanyi(List<String> fanyi) {
        this.fanyi = fanyi;
    }

    public List<String> getTongyi() {
        return tongyi;
    }

    public void setTongyi(List<String> tongyi) {
        this.tongyi = tongyi;
    }

    public String getMeans() {
        return means;
    }

    public void setMeans(String means) {
        this.means = means;
    }

    public String getZaoju() {
        return zaoju;
    }

    public void setZaoju(String zaoju) {
        this.zaoju = zaoju;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public String getTianzigeStr() {
        return tianzigeStr;
    }

    public void setTianzigeStr(String tianzigeStr) {
        this.tianzigeStr = tianzigeStr;
    }

    public String getQuestionStr() {
        return questionStr;
    }

    public void setQuestionStr(String questionStr) {
        this.questionStr = questionStr;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    @Override
    public void setResult(String result) {
        this.result = result;
    }

    public long getTaketime() {
        return taketime;
    }

    public void setTaketime(long taketime) {
        this.taketime = taketime;
    }

    @Override
    public String getWrong_uuid() {
        return wrong_uuid;
    }

    @Override
    public void setWrong_uuid(String wrong_uuid) {
        this.wrong_uuid = wrong_uuid;
    }

    @Override
    public String questionuuid() {
        return word;
    }

    /**
     * Returns null, as do toScore, getJsIndex and getTrainType; setTrainType ignores its input.
     */
    @Override
    public Table_question_wrong toTableQuestionWrong() {
        return null;
    }

    @Override
    public Score toScore(String batchuuid, Long dateTime, List<? extends Wrongable> wrongbeans, long num) {
        return null;
    }

    @Override
    public Integer getJsIndex() {
        return null;
    }

    @Override
    public Integer getTrainType() {
        return null;
    }

    @Override
    public void setTrainType(Integer type) {

    }

    @Override
    public String toJson(){
        return JsonUtil.toJson(this);
    }

    @Override
    public long takeTime() {
        return taketime;
    }

    @Override
    public String getResult() {
        return result;
    }


    /**
     * A null correctAnswer always counts as wrong. Otherwise this is a case-sensitive
     * String.equals, so a null result is also wrong.
     */
    @Override
    public boolean correct() {
        return correctAnswer() !=null && correctAnswer().equals(result);
    }

    @Override
    public String correctMask() {
        return null;
    }

    /**
     * fullTotal, numInScore and num are all 1, and fullCorrect is 1 or 0.
     */
    @Override
    public int fullTotal() {
        return 1;
    }

    @Override
    public int numInScore() {
        return 1;
    }
    @Override
    public int num() {
        return 1;
    }
    @Override
    public int fullCorrect() {
        return correct()? 1:0;
    }

    @Override
    public String resultHtml() {
        return null;
    }

    @Override
    public String correctAnswer() {
        return correctAnswer;
    }

    /**
     * Branches in priority order. A valid displayQuestion wins outright. Next, non-empty choices
     * are listed after questionStr. Next, a wrong answer with cizu gets a red copy-out block.
     * Otherwise plain questionStr is shown.
     */
    @Override
    public String questionAndAnswerHTML() {
        String ques = null;
        if (CommonUtil.isValid(displayQuestion)) {
            ques = displayQuestion;
        } else if (!CommonUtil.isEmptyObject(choices)) {
            ques = "<br/><br/>" + questionStr;
            // Numbering starts at 1, so three choices render as 选项1 to 选项3.
            int index = 1;
            for (String str : choices) {
                ques += ("<br/>选项" + index + ":  " + str);
                index++;
            }
            ques += "<br/><br/>";
        } else if (!correct() && !CommonUtil.isEmptyObject(getCizu())) {
            // Takes up to four cizu entries and turns their two-space separators into line breaks,
            // so ["a@b", "c"] becomes "ab<br/>c".
            ques = questionStr + "<br/><br/><font color='red'>[订正]&nbsp;请抄写以下词语:<br/><br/>" + cizuStringWithinNumber(4).replaceAll("  ", "<br/>") + "</font><br/><br/>";
        } else {
            ques = questionStr;
        }
        return ques;
    }

    @Override
    public String questionStr() {
        return null;
    }

    /**
     * Only hideVoice == 1 suppresses audio. 0 or any other value yields word + ".mp3".
     */
    @Override
    public String voicePath() {
        return hideVoice ==1 ? null : word+".mp3";
    }

    @Override
    public String picPath() {
        return picPath;
    }

    @Override
    public String tianzigeStr() {
        return tianzigeStr;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public Map<String, List<SimilarWord>> getYintong() {
        return yintong;
    }

    public void setYintong(Map<String, List<SimilarWord>> yintong) {
        this.yintong = yintong;
    }

    public Map<String, List<SimilarWord>> getXingtong() {
        return xingtong;
    }

    public void setXingtong(Map<String, List<SimilarWord>> xingtong) {
        this.xingtong = xingtong;
    }

    public List<String> getChoices() {
        return choices;
    }

    public void setChoices(List<String> choices) {
        this.choices = choices;
    }

    @Override
    public int masterStatus() {
        return masterStatus;
    }

    @Override
    public void valueMasterStatus(int status) {
        masterStatus = status;
    }

    @Override
    public boolean exam() {
        return isExam;
    }

    @Override
    public void valueExam(boolean isExam) {
        this.isExam = isExam;
    }

    @Override
    public boolean support() {
        return true;
    }

    /**
     * A null condition means the word can be examined; otherwise the condition decides.
     */
    @Override
    public boolean canExam(PretrainCondition condition) {
        return condition!=null ? condition.canExam(this) : true;
    }

    public int getHideVoice() {
        return hideVoice;
    }

    public void setHideVoice(int hideVoice) {
        this.hideVoice = hideVoice;
    }

    public String getDisplayQuestion() {
        return displayQuestion;
    }

    public void setDisplayQuestion(String displayQuestion) {
        this.displayQuestion = displayQuestion;
    }

    /**
     * Joins up to num cizu entries, each prefixed by two spaces and with every '@' removed, then
     * passes the result to stripPrefix with "  ". The count is checked after appending, so num 0
     * or below still yields the first entry. A null cizu passes an empty string to stripPrefix.
     */
    public String cizuStringWithinNumber(int num) {
        StringBuilder builder = new StringBuilder();
        if(getCizu()!=null) {
            int count = 0;
            for (String str : getCizu()) {
                builder.append("  " + str.replaceAll("[@]",""));
                count++;
                if (count >= num) {
                    break;
                }
            }
        }
        return CommonUtil.stripPrefix(builder.toString(), "  ");
    }

    public String toHtml() {
        StringBuilder step = new StringBuilder();
        step.append("<h1>" + getN() + "</h1>");
        step.append("<h3>" + CommonUtil.nullToEmpty(getP()) + "</h3>");
        step.append("解释:<br/>" + getMeans());
        step.append("<br/><br/>近义词: ");
        // The near-synonym and antonym lines use CommonUtil.joinFirst with a space separator and a
        // limit of 3.
        step.append(CommonUtil.joinFirst(getTongyi(), " ", 3));
        step.append("<br/>反义词: ");
        step.append(CommonUtil.joinFirst(getFanyi(), " ", 3));
        step.append("<br/><br/>例句:<br/>" + CommonUtil.nullToEmpty(getZaoju()));
        // The origin block is added only when history passes CommonUtil.isValid.
        if(CommonUtil.isValid(getHistory())) {
            step.append("<br/><br/><strong><font color='#000000'>出自:</font></strong><br/>" + getHistory());
        }
        return step.toString();
    }
}

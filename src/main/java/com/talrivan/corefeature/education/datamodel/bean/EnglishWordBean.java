/*
 * Holds one English spelling item and the learner's attempt at it, adapted to Wrongable so score
 * and wrong-question code can handle it like other question kinds. The prompt is the meaning
 * (means) and the expected answer is word. correct() compares the stored result with word, and
 * fullCorrect() turns that into 1 or 0 against a fixed total of 1. Fields are public and also have
 * getters and setters, so JSON serialization and direct access reach the same state.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

import java.util.List;

public class EnglishWordBean implements Wrongable {

    public int getWordid() {
        return wordid;
    }

    public void setWordid(int wordid) {
        this.wordid = wordid;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public int getBookid() {
        return bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    public int getUnitid() {
        return unitid;
    }

    public void setUnitid(int unitid) {
        this.unitid = unitid;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMeans() {
        return means;
    }

    public void setMeans(String means) {
        this.means = means;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    @Override
    public String getResult() {
        return result;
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

    public int wordid;
    public String course;
    public int bookid;
    public int unitid;

    public String word;
    public String means;

    public String voice;
    /**
     * result holds the learner's typed answer and is what correct() checks; taketime is returned
     * unchanged by takeTime().
     */
    public String result;
    public long taketime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    @Override
    public String resultHtml() {
        return null;
    }

    @Override
    public Integer getTrainType() {
        return null;
    }

    @Override
    public void setTrainType(Integer v) {

    }

    @Override
    public String correctAnswer() {
        return word;
    }

    @Override
    public String questionStr() {
        return means;
    }

    @Override
    public String questionAndAnswerHTML() {
        return means;
    }


    @Override
    public String voicePath() {
        // Delegates to toVoicePath, so it carries the same requirement on voice.
        return toVoicePath();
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
    public String questionuuid() {
        // Returns the word itself, so two items with the same word share one question id.
        return word;
    }


    @Override
    public Integer getJsIndex() {
        return null;
    }

    @Override
    public String toJson() {
        return JsonUtil.serialize(this);
    }

    @Override
    public long takeTime() {
        return taketime;
    }

    @Override
    public boolean correct() {
        // Exact, case-sensitive match: word "apple" with result "Apple" counts as wrong, and a
        // null result counts as wrong rather than throwing.
        return result != null && result.equals(word);
    }

    @Override
    public String correctMask() {
        return null;
    }

    @Override
    public Table_question_wrong toTableQuestionWrong() {
        return null;
    }

    @Override
    public Score toScore(String token, Long currentUserId, List<? extends Wrongable> wrongs, long createtime) {
        return null;
    }


    /**
     * Puts voice under a folder named by its first character, e.g. "apple.mp3" becomes
     * "a/apple.mp3". voice must be non-null and at least one character long or substring throws.
     */
    public String toVoicePath() {
        return voice.substring(0, 1) + "/" + voice;
    }

    @Override
    public int fullTotal() {
        // Each item counts as exactly one question toward a score's totals, as do numInScore() and
        // num().
        return 1;
    }

    @Override
    public int numInScore() {
        return 1;
    }

    @Override
    public int fullCorrect() {
        // Gives 1 or 0 per item, matching the fixed total of 1 from fullTotal().
        return correct() ? 1 : 0;
    }

    @Override
    public int num() {
        return 1;
    }

    String wrong_uuid;

    @Override
    public String getWrong_uuid() {
        return wrong_uuid;
    }

    @Override
    public void setWrong_uuid(String wrong_uuid) {
        this.wrong_uuid = wrong_uuid;
    }
}

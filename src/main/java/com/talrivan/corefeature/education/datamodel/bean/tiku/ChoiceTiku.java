/*
 * One option-based item: it holds the options a to d, the expected answer and the user's result.
 * correct() compares the answer with the result, and choiceStr turns a letter answer into the
 * option text shown for it.
 */
package com.talrivan.corefeature.education.datamodel.bean.tiku;

import com.lorvavik.util.CommonUtil;

import java.io.Serializable;

/**
 * One blank or choice of a question: its options a..d, the right answer (anwser, spelled as the
 * server sends it), the user's result and the uuid of the question it belongs to.
 */
public class ChoiceTiku implements Serializable {

    String question;
    String anwser;
    String a;
    String b;
    String c;
    String d;
    String explain;
    String result;
    String uuid;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnwser() {
        return anwser;
    }

    public void setAnwser(String anwser) {
        this.anwser = anwser;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Leaves every field null, so correct() is false until both the answer and the result are set.
     */
    public ChoiceTiku() {
    }

    public ChoiceTiku(String anwser) {
        this.anwser = anwser;
    }

    /**
     * Returns uuid as stored; unlike Table_chinese_tiku_unit.realUuid, no trial suffix is removed
     * here.
     */
    public String realUuid() {
        return uuid;
    }

    /**
     * The user's result equals the answer, leading and trailing blanks aside.
     */
    public boolean correct() {
        if (anwser == null || result == null) {
            return false;
        }
        // The comparison is case-sensitive after trimming: answer "B" and result " B " match, "b"
        // does not.
        return anwser.trim().equals(result.trim());
    }

    /**
     * The text of the option a letter answer names ("A" gives the text of option a); any other
     * answer is returned as it is.
     */
    public String choiceStr(String answer) {
        if (answer == null) {
            return null;
        }
        String option = null;
        // The letter is trimmed and matched ignoring case, so " a" and "A" both pick option a.
        String letter = answer.trim();
        if ("A".equalsIgnoreCase(letter)) {
            option = a;
        } else if ("B".equalsIgnoreCase(letter)) {
            option = b;
        } else if ("C".equalsIgnoreCase(letter)) {
            option = c;
        } else if ("D".equalsIgnoreCase(letter)) {
            option = d;
        }
        // An option that is null or empty, or an answer that names no letter, gives back the
        // answer as passed, untrimmed: "E" returns "E".
        return CommonUtil.isEmptyObject(option) ? answer : option;
    }
}

/*
 * Pairs a question uuid with an int isCorrect flag, for the list held in ScoreStaticsBean.
 */
package com.talrivan.corefeature.education.datamodel.bean.score;

import java.io.Serializable;

public class SimpleQuestionStaticsBean implements Serializable {

    String uuid;
    int isCorrect;

    public SimpleQuestionStaticsBean(String uuid, int isCorrect) {
        this.uuid = uuid;
        this.isCorrect = isCorrect;

    }

    /**
     * No-argument constructor that leaves uuid null and isCorrect 0, to be filled through the
     * setters.
     */
    public SimpleQuestionStaticsBean() {

    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(int isCorrect) {
        this.isCorrect = isCorrect;
    }


}

/*
 * Holds one round as plain strings: the question, its choices, the right answer and the pick.
 * Because everything is text, checking a pick means comparing userChoice with correctAnswer as
 * strings.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One round of the giraffe phrase game as the game scene gets it: the question, the choices, the
 * right answer and the choice the user made.
 */
public class GiraffeGameBean implements Serializable {

    String questionStr;
    List<String> choices;
    String correctAnswer;
    /**
     * Neither constructor sets this, so it stays null until setUserChoice is called.
     */
    String userChoice;

    public String getQuestionStr() {
        return questionStr;
    }

    public void setQuestionStr(String questionStr) {
        this.questionStr = questionStr;
    }

    public List<String> getChoices() {
        return choices;
    }

    public void setChoices(List<String> choices) {
        this.choices = choices;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getUserChoice() {
        return userChoice;
    }

    public void setUserChoice(String userChoice) {
        this.userChoice = userChoice;
    }

    public GiraffeGameBean() {
    }

    /**
     * Builds a round that has not been answered yet. choices is kept by reference, and
     * correctAnswer is not checked against the choices.
     */
    public GiraffeGameBean(String questionStr, List<String> choices, String correctAnswer) {
        this.questionStr = questionStr;
        this.choices = choices;
        this.correctAnswer = correctAnswer;
    }
}

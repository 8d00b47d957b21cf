package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * One round of the giraffe phrase game.
 */
public class GiraffeGameBean implements Serializable {

    String userChoice;

    public String getUserChoice() {
        return userChoice;
    }

    public void setUserChoice(String userChoice) {
        this.userChoice = userChoice;
    }
}

package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * A reward amount the user can give; a is its label.
 */
public class PrizeBean implements Serializable {

    String a;
    int amount;

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}

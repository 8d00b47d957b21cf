/*
 * Describes one reward as an amount of coins, a count and a label string a. The three-argument
 * constructor fills all three, and nothing checks that amount or num are positive.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * A reward the user can give: an amount of coins, how many times, and its label (a).
 */
public class PrizeBean implements Serializable {

    int amount;
    int num;
    String a;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public PrizeBean() {
    }

    public PrizeBean(int amount, int num, String a) {
        this.amount = amount;
        this.num = num;
        this.a = a;
    }
}

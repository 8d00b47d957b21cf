/*
 * Holds up to three long numbers and one string for a single call. Fields the caller does not set
 * keep 0 or null, so a 0 cannot be told apart from a number that was never sent.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * Arguments of a math call from a JS page.
 */
public class JSParam implements Serializable {

    long num;
    long num1;
    long num2;
    String str;

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public long getNum1() {
        return num1;
    }

    public void setNum1(long num1) {
        this.num1 = num1;
    }

    public long getNum2() {
        return num2;
    }

    public void setNum2(long num2) {
        this.num2 = num2;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}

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

    public long getNum1() {
        return num1;
    }

    public long getNum2() {
        return num2;
    }

    public String getStr() {
        return str;
    }
}

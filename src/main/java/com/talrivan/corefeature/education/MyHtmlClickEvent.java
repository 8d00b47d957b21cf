/*
 * Serializable holder pairing an action string with one string parameter, set and read through
 * plain accessors with no validation.
 */
package com.talrivan.corefeature.education;

import java.io.Serializable;

public class MyHtmlClickEvent implements Serializable {

    String action;

    String strParam;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getStrParam() {
        return strParam;
    }

    public void setStrParam(String strParam) {
        this.strParam = strParam;
    }
}

/*
 * Wraps a single list, dailyPractice, of WeixinShareBean entries, with a getter and setter and no
 * default.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.util.List;

public class WeinxinFunctionBean {

    List<WeixinShareBean> dailyPractice;

    public List<WeixinShareBean> getDailyPractice() {
        return dailyPractice;
    }

    public void setDailyPractice(List<WeixinShareBean> dailyPractice) {
        this.dailyPractice = dailyPractice;
    }
}

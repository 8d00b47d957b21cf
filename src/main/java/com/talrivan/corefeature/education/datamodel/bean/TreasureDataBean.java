/*
 * Holds the parsed treasure data, which here is just a WingBean.
 */
package com.talrivan.corefeature.education.datamodel.bean;

public class TreasureDataBean {

    WingBean wing;

    public WingBean getWing() {
        return wing;
    }

    public void setWing(WingBean wing) {
        this.wing = wing;
    }
}

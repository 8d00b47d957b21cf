/*
 * Holds a wing item's life and defend values as floats plus a czgUrl string, with plain accessors;
 * TreasureDataBean carries one as its wing.
 */
package com.talrivan.corefeature.education.datamodel.bean;

public class WingBean {

    float life;//活力
    float defend; //防御
    String czgUrl;

    public float getLife() {
        return life;
    }

    public void setLife(float life) {
        this.life = life;
    }

    public float getDefend() {
        return defend;
    }

    public void setDefend(float defend) {
        this.defend = defend;
    }

    public String getCzgUrl() {
        return czgUrl;
    }

    public void setCzgUrl(String czgUrl) {
        this.czgUrl = czgUrl;
    }

}

/*
 * Describes one compose action: a chance count, the list of treasures that go in, the single
 * treasure that comes out and two button labels. All of these are stored as plain serializable
 * properties with no logic.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;
import java.util.List;

public class ComposeBean implements Serializable {


    int chance;
    SimpleTreasureBean out;
    List<SimpleTreasureBean> ins;
    String btn1;
    String btn2;


    public SimpleTreasureBean getOut() {
        return out;
    }

    public void setOut(SimpleTreasureBean out) {
        this.out = out;
    }

    public List<SimpleTreasureBean> getIns() {
        return ins;
    }

    public void setIns(List<SimpleTreasureBean> ins) {
        this.ins = ins;
    }

    public int getChance() {
        return chance;
    }

    public void setChance(int chance) {
        this.chance = chance;
    }

    public String getBtn1() {
        return btn1;
    }

    public void setBtn1(String btn1) {
        this.btn1 = btn1;
    }

    public String getBtn2() {
        return btn2;
    }

    public void setBtn2(String btn2) {
        this.btn2 = btn2;
    }
}

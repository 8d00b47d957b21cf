/*
 * Serializable data holder for one price adjustment line: its name, tag, display colour, discount
 * amount and a flag that leaves it out of the price detail. Values are stored as given, with no
 * checks or conversions.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * One price adjustment (discount, coupon, bonus) shown under a permission's price.
 */
public class Balance implements Serializable {

    String name;
    String tag;
    String color;//hex colour without '#'
    double discount;
    int notDisplayInPriceDetail;//1: left out of the price detail

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getNotDisplayInPriceDetail() {
        return notDisplayInPriceDetail;
    }

    public void setNotDisplayInPriceDetail(int notDisplayInPriceDetail) {
        this.notDisplayInPriceDetail = notDisplayInPriceDetail;
    }
}

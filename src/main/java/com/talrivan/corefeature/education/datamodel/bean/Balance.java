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

    public String getTag() {
        return tag;
    }

    public String getColor() {
        return color;
    }

    public double getDiscount() {
        return discount;
    }

    public int getNotDisplayInPriceDetail() {
        return notDisplayInPriceDetail;
    }
}

/*
 * Holds one permission group offered for purchase: key, name, tips, prices, balances, a JSON
 * content string, two share objects and nested groups. content stays raw text and is not parsed
 * here. A caller has to turn it into a PermissionGroupContentBean itself.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.bean.Balance;
import com.talrivan.corefeature.education.datamodel.bean.WeixinShareBean;

import java.io.Serializable;
import java.util.List;

/**
 * A permission group with its prices; content is a JSON PermissionGroupContentBean.
 */
public class GetPermissionGroupBody implements Serializable {

    /**
     * Spelled permissionGroup, while the table classes name the same kind of key permissiongroup.
     */
    String permissionGroup;
    String name;
    String tips;
    /**
     * Both prices are doubles, and which one is charged is not decided here.
     */
    double actualPrice;
    double originPrice;
    List<Balance> balances;
    String content;
    WeixinShareBean daifu;//lets a parent pay
    WeixinShareBean kanjia;//shared to lower the price
    /**
     * This list holds the class's own type, so groups can nest to any depth, and code that walks
     * them has to recurse and check each level's list for null.
     */
    List<GetPermissionGroupBody> permissionGroupResponses;

    public String getPermissionGroup() {
        return permissionGroup;
    }

    public void setPermissionGroup(String permissionGroup) {
        this.permissionGroup = permissionGroup;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public List<Balance> getBalances() {
        return balances;
    }

    public void setBalances(List<Balance> balances) {
        this.balances = balances;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public WeixinShareBean getDaifu() {
        return daifu;
    }

    public void setDaifu(WeixinShareBean daifu) {
        this.daifu = daifu;
    }

    public WeixinShareBean getKanjia() {
        return kanjia;
    }

    public void setKanjia(WeixinShareBean kanjia) {
        this.kanjia = kanjia;
    }

    public List<GetPermissionGroupBody> getPermissionGroupResponses() {
        return permissionGroupResponses;
    }

    public void setPermissionGroupResponses(List<GetPermissionGroupBody> permissionGroupResponses) {
        this.permissionGroupResponses = permissionGroupResponses;
    }
}

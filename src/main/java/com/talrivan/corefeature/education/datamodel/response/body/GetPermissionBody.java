/*
 * Holds one permission as the server offers it for purchase: key, name, tips, two URLs, two
 * prices, the balances list, a pay-by-parent share and the groups the permission belongs to. It
 * only carries these values. Nothing here computes a price or chooses between actualPrice and
 * originPrice.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.bean.Balance;
import com.talrivan.corefeature.education.datamodel.bean.WeixinShareBean;

import java.io.Serializable;
import java.util.List;

/**
 * A permission with its prices, the price adjustments and the groups that contain it.
 */
public class GetPermissionBody implements Serializable {

    String permission;
    String name;
    String tips;
    String gradeUrl;
    String iconUrl;
    /**
     * Both prices are doubles, and no currency or rounding is fixed in this class.
     */
    double actualPrice;
    double originPrice;
    /**
     * Balance entries are kept as given, and none of them is applied to the prices here.
     */
    List<Balance> balances;
    WeixinShareBean daifu;//lets a parent pay
    /**
     * Each group is a GetPermissionGroupBody, which can list further groups of its own, so this
     * tree may go several levels deep.
     */
    List<GetPermissionGroupBody> permissionGroupResponses;

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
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

    public String getGradeUrl() {
        return gradeUrl;
    }

    public void setGradeUrl(String gradeUrl) {
        this.gradeUrl = gradeUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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

    public WeixinShareBean getDaifu() {
        return daifu;
    }

    public void setDaifu(WeixinShareBean daifu) {
        this.daifu = daifu;
    }

    public List<GetPermissionGroupBody> getPermissionGroupResponses() {
        return permissionGroupResponses;
    }

    public void setPermissionGroupResponses(List<GetPermissionGroupBody> permissionGroupResponses) {
        this.permissionGroupResponses = permissionGroupResponses;
    }
}

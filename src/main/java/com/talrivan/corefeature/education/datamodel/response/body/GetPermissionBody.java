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
    double actualPrice;
    double originPrice;
    List<Balance> balances;
    WeixinShareBean daifu;//lets a parent pay
    List<GetPermissionGroupBody> permissionGroupResponses;

    public String getPermission() {
        return permission;
    }

    public String getName() {
        return name;
    }

    public String getTips() {
        return tips;
    }

    public String getGradeUrl() {
        return gradeUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public List<Balance> getBalances() {
        return balances;
    }

    public WeixinShareBean getDaifu() {
        return daifu;
    }

    public List<GetPermissionGroupBody> getPermissionGroupResponses() {
        return permissionGroupResponses;
    }
}

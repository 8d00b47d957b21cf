package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.bean.Balance;
import com.talrivan.corefeature.education.datamodel.bean.WeixinShareBean;

import java.io.Serializable;
import java.util.List;

/**
 * A permission group with its prices; content is a JSON PermissionGroupContentBean.
 */
public class GetPermissionGroupBody implements Serializable {

    String permissionGroup;
    String name;
    String tips;
    double actualPrice;
    double originPrice;
    List<Balance> balances;
    String content;
    WeixinShareBean daifu;//lets a parent pay
    WeixinShareBean kanjia;//shared to lower the price
    List<GetPermissionGroupBody> permissionGroupResponses;

    public String getPermissionGroup() {
        return permissionGroup;
    }

    public String getName() {
        return name;
    }

    public String getTips() {
        return tips;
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

    public String getContent() {
        return content;
    }

    public WeixinShareBean getDaifu() {
        return daifu;
    }

    public WeixinShareBean getKanjia() {
        return kanjia;
    }

    public List<GetPermissionGroupBody> getPermissionGroupResponses() {
        return permissionGroupResponses;
    }
}

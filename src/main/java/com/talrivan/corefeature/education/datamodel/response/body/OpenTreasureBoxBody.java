/*
 * Groups a CupBean, a unit key string and a UserInfoBean, filled either all at once through the
 * three-argument constructor or one at a time through setters.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.datamodel.bean.UserInfoBean;

public class OpenTreasureBoxBody {
    CupBean cupBean;
    String unitKey;

    public CupBean getCupBean() {
        return cupBean;
    }

    public void setCupBean(CupBean cupBean) {
        this.cupBean = cupBean;
    }

    public String getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(String unitKey) {
        this.unitKey = unitKey;
    }

    public OpenTreasureBoxBody() {
    }

    /**
     * Assigns all three fields in one step, storing the arguments as given, including nulls.
     */
    public OpenTreasureBoxBody(CupBean cupBean, String unitKey, UserInfoBean userInfo) {
        this.cupBean = cupBean;
        this.unitKey = unitKey;
        this.userInfo = userInfo;
    }

    /**
     * Declared after the constructor that sets it; the no-argument constructor leaves it null.
     */
    UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}

/*
 * Pairs a UserInfoBean with a map of CupBean values keyed by string; both fields are set
 * separately and start null.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.datamodel.bean.UserInfoBean;

import java.util.Map;

public class NewUserInfoBody {
    UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Stored by reference, so changes made to the passed map after setCupBeans show through
     * getCupBeans.
     */
    Map<String, CupBean> cupBeans;

    public Map<String, CupBean> getCupBeans() {
        return cupBeans;
    }

    public void setCupBeans(Map<String, CupBean> cupBeans) {
        this.cupBeans = cupBeans;
    }
}

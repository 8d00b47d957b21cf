/*
 * Carries an authorisation result code and the sign-in code, built empty or with both values at
 * once.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * Result of a weixin authorisation: errCode 0 and the code to sign in with.
 */
public class WeixinLoginResponseBean implements Serializable {

    int errCode;
    String code;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public WeixinLoginResponseBean() {
    }

    /**
     * The empty constructor leaves errCode at 0 too, so an unset result reads like the value the
     * class comment names for success.
     */
    public WeixinLoginResponseBean(int errCode, String code) {
        this.errCode = errCode;
        this.code = code;
    }
}

/*
 * Constants naming the menu actions, from switching account to quitting.
 */
package com.talrivan.education.niuwa.function.main.bean;

public enum MenuType {
    SWITCH_ACCOUNT,
    REGISTER,
    ACCOUNT,
    MY_WRONG_NOTEBOOK,
    CHECK_NEW_VERSION,
    SWITCH_ENV,
    SETTING,
    SELF_INTR,
    ALIPAY,
    PRIVACY,
    QUIT
}

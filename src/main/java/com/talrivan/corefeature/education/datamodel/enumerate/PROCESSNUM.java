/*
 * Declares three constants: CONTINUE, RETURN and NONE.
 */
package com.talrivan.corefeature.education.datamodel.enumerate;

public enum PROCESSNUM {
    CONTINUE,
    RETURN,
    NONE;
}

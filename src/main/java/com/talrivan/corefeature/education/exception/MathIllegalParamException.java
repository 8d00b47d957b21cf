/*
 * Checked exception holding only the message passed to its single constructor.
 */
package com.talrivan.corefeature.education.exception;

/**
 * 计算参数不合法异常
 *
 */
public class MathIllegalParamException extends Exception {

    public MathIllegalParamException(String message) {
        super(message);
    }
}

/*
 * Checked exception with no state beyond the message given to Exception.
 */
package com.talrivan.corefeature.education.exception;

/**
 * 数学题生成异常
 *
 */
public class MathQuestionGeneratorException extends Exception {

    public MathQuestionGeneratorException(String message) {
        super(message);
    }
}

/*
 * Checked exception that carries just a message, so callers must catch or declare it.
 */
package com.talrivan.corefeature.education.exception;

/**
 * 作业项的ID不唯一
 */
public class HomeworkItemUniqueKeyDuplicateException extends Exception {

    public HomeworkItemUniqueKeyDuplicateException(String message) {
        super(message);
    }
}

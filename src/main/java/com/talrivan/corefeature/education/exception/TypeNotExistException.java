/*
 * Checked exception that stores only the message passed in at construction.
 */
package com.talrivan.corefeature.education.exception;

public class TypeNotExistException extends Exception {

    public TypeNotExistException(String message) {
        super(message);
    }
}

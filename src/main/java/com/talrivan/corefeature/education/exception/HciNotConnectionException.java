/*
 * Checked exception whose only state is the message handed to Exception.
 */
package com.talrivan.corefeature.education.exception;

/**
 * 未连接异常
 */
public class HciNotConnectionException extends Exception {

    public HciNotConnectionException(String message) {
        super(message);
    }
}

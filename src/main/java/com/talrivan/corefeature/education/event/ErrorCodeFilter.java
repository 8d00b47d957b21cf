/*
 * Single predicate for judging integer error codes, implemented as isValidCode.
 */
package com.talrivan.corefeature.education.event;

public interface ErrorCodeFilter {

    // 返回true表示有效的错误码
    boolean isValidCode(int code);
}

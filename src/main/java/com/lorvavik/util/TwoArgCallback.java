/*
 * Declares a callback taking two arguments of independent types, returning nothing.
 */
package com.lorvavik.util;

/**
 * 双参数回调接口
 */
public interface TwoArgCallback<O, P> {
    public void execute(O arg1, P arg2);
}

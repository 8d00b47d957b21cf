/*
 * Declares a callback taking three arguments of independent types, returning nothing.
 */
package com.lorvavik.util;

/**
 * 三参数回调接口
 */
public interface ThreeArgCallback<O, P, Q> {
    public void execute(O arg1, P arg2, Q arg3);
}

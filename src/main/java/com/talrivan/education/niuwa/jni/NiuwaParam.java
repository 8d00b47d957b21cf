/*
 * JNI bridge that loads a native library when the class initialises and declares two native
 * methods.
 */
package com.talrivan.education.niuwa.jni;

public class NiuwaParam {
    static {
        System.loadLibrary("");
    }

    public native String getMd5Param(Object param);

    public native String getSecret(Object param);
}

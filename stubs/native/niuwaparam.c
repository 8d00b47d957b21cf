/*
 * Stand-in for the app's native parameter library, which NiuwaParam loads (under a name the code
 * does not show) and which holds the request secret and signing parameter. That library cannot
 * be had here, and no secret is made up in its place: both calls answer no value (null).
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_talrivan_education_niuwa_jni_NiuwaParam_getSecret(JNIEnv *env, jobject self, jobject param) {
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_talrivan_education_niuwa_jni_NiuwaParam_getMd5Param(JNIEnv *env, jobject self, jobject param) {
    return NULL;
}

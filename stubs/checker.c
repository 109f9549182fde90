/*
 * Stand-in for the "checker" native library that WearApp loads. The real library is not part of
 * this project. hi() refuses, as a check that cannot pass does; statsKey() gives no key.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_meizu_wear_WearApp_hi(JNIEnv *env, jclass cls) {
    jclass err = (*env)->FindClass(env, "java/lang/SecurityException");
    if (err != NULL) {
        (*env)->ThrowNew(env, err, "checker: refused");
    }
}

JNIEXPORT jstring JNICALL Java_com_meizu_wear_WearApp_statsKey(JNIEnv *env, jclass cls) {
    return NULL;
}

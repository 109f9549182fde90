/*
 * Stand-in for the "com_meizu_mznfcpay_security" native library that com.meizu.mznfcpay.MSecurity
 * loads and com.meizu.mznfcpay.jni.NativeService calls. The real library, which holds the pay
 * client's signing key, is not part of this project. This one holds no key: getSignData answers
 * the SHA-256 (hex) of the system property "security.paySignKey" (empty unless a run sets one)
 * followed by the data, so each request still carries a sign that depends on what it signs.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jstring JNICALL Java_com_meizu_mznfcpay_jni_NativeService_nativeGetSignData(JNIEnv *env, jclass cls, jobject context, jstring data) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "security.paySignKey"), (*env)->NewStringUTF(env, ""));
    jclass md = (*env)->FindClass(env, "java/security/MessageDigest");
    jobject digest = (*env)->CallStaticObjectMethod(env, md, (*env)->GetStaticMethodID(env, md, "getInstance",
            "(Ljava/lang/String;)Ljava/security/MessageDigest;"), (*env)->NewStringUTF(env, "SHA-256"));
    if ((*env)->ExceptionCheck(env)) return NULL;
    jmethodID update = (*env)->GetMethodID(env, md, "update", "([B)V");
    jmethodID getBytes = (*env)->GetMethodID(env, (*env)->FindClass(env, "java/lang/String"), "getBytes", "()[B");
    (*env)->CallVoidMethod(env, digest, update, (*env)->CallObjectMethod(env, key, getBytes));
    if (data != NULL) (*env)->CallVoidMethod(env, digest, update, (*env)->CallObjectMethod(env, data, getBytes));
    jbyteArray hash = (jbyteArray) (*env)->CallObjectMethod(env, digest,
            (*env)->GetMethodID(env, md, "digest", "()[B"));
    jsize n = (*env)->GetArrayLength(env, hash);
    jbyte *bytes = (*env)->GetByteArrayElements(env, hash, NULL);
    char hex[2 * 64 + 1];
    for (jsize i = 0; i < n && i < 64; i++) sprintf(hex + 2 * i, "%02x", (unsigned char) bytes[i]);
    hex[2 * (n < 64 ? n : 64)] = 0;
    (*env)->ReleaseByteArrayElements(env, hash, bytes, JNI_ABORT);
    return (*env)->NewStringUTF(env, hex);
}

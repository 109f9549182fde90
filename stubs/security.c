/*
 * Stand-in for the "security" native library that com.meizu.account.certification.SecurityUtil
 * loads. The real library, which holds the account client's keys, is not part of this project.
 * This one holds no key: each call answers the system property "security.<name>" (for example
 * security.clientId), which a run may set with values of its own, and an empty string otherwise.
 */
#include <jni.h>

static jstring setting(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, ""));
}

JNIEXPORT jstring JNICALL Java_com_meizu_account_certification_SecurityUtil_getClientId(JNIEnv *env, jclass cls, jboolean debug) {
    return setting(env, "security.clientId");
}

JNIEXPORT jstring JNICALL Java_com_meizu_account_certification_SecurityUtil_getClientSecruityKey(JNIEnv *env, jclass cls, jboolean debug) {
    return setting(env, "security.clientSecret");
}

JNIEXPORT jstring JNICALL Java_com_meizu_account_certification_SecurityUtil_getClientAccessKey(JNIEnv *env, jclass cls) {
    return setting(env, "security.accessKey");
}

JNIEXPORT jstring JNICALL Java_com_meizu_account_certification_SecurityUtil_getUserComsumerKey(JNIEnv *env, jclass cls) {
    return setting(env, "security.consumerKey");
}

JNIEXPORT jstring JNICALL Java_com_meizu_account_certification_SecurityUtil_getUserComsumerSecret(JNIEnv *env, jclass cls) {
    return setting(env, "security.consumerSecret");
}

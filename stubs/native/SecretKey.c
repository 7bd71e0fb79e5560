/*
 * Stand-in for the app's native libSecretKey.so. The real library hides the request-signing key
 * and the WeChat app id; they are not recreated here, so both answer an empty string.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_calderex_net_NetConfig_getNetKey(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_calderex_pay_wechatpay_WxShareUtil_getWeChatIdKey(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}

/*
 * Plain stand-in for the native library MyNdkLib behind util/NdkManager, which can't be had here: the
 * two functions that NdkManager declares. getMsgFromJni hands its text back as it is; sOne answers the
 * hex MD5 of its four arguments joined (a null one counts as empty). It holds no key and decodes
 * nothing. Maven builds it with gcc into target/native (pom.xml); the tests find it there.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT jstring JNICALL Java_com_tallario_bongda0h_util_NdkManager_getMsgFromJni(JNIEnv *env, jobject self,
        jstring text) {
    return text;
}

JNIEXPORT jstring JNICALL Java_com_tallario_bongda0h_util_NdkManager_sOne(JNIEnv *env, jobject self,
        jstring s, jstring t, jstring h, jstring languageCode) {
    jstring args[4] = {s, t, h, languageCode};
    jsize length = 0;
    for (int i = 0; i < 4; i++) if (args[i]) length += (*env)->GetStringUTFLength(env, args[i]);
    jbyteArray joined = (*env)->NewByteArray(env, length);
    for (int i = 0, at = 0; i < 4; i++) {
        if (!args[i]) continue;
        jsize n = (*env)->GetStringUTFLength(env, args[i]);
        const char *chars = (*env)->GetStringUTFChars(env, args[i], NULL);
        (*env)->SetByteArrayRegion(env, joined, at, n, (const jbyte *) chars);
        (*env)->ReleaseStringUTFChars(env, args[i], chars);
        at += n;
    }
    jclass type = (*env)->FindClass(env, "java/security/MessageDigest");
    jobject md = (*env)->CallStaticObjectMethod(env, type,
            (*env)->GetStaticMethodID(env, type, "getInstance", "(Ljava/lang/String;)Ljava/security/MessageDigest;"),
            (*env)->NewStringUTF(env, "MD5"));
    jbyteArray digest = (*env)->CallObjectMethod(env, md, (*env)->GetMethodID(env, type, "digest", "([B)[B"), joined);
    jbyte bytes[16];
    char hex[33];
    (*env)->GetByteArrayRegion(env, digest, 0, 16, bytes);
    for (int i = 0; i < 16; i++) sprintf(hex + 2 * i, "%02x", (unsigned char) bytes[i]);
    return (*env)->NewStringUTF(env, hex);
}

/*
 * Native library behind JniUtils.readID. It keeps no IDs: readID returns the value of the
 * process's environment variable named keyName, or null where there is none.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_net_lanrabex_game_rabbitjump_manager_JniUtils_readID(JNIEnv *env, jclass clazz, jstring keyName)
{
    const char *key = (*env)->GetStringUTFChars(env, keyName, NULL);
    if (key == NULL) {
        return NULL;
    }
    const char *value = getenv(key);
    (*env)->ReleaseStringUTFChars(env, keyName, key);
    return value == NULL ? NULL : (*env)->NewStringUTF(env, value);
}

/*
 * Stand-in for libgame.so, the C++ game (cocos2d-x) that is not rebuilt here.
 * Each native method of org.galbera.platform.AccessPlatform logs its name and arguments
 * through android.util.Log with the tag "game", so that a run shows what the game received.
 */
#include <jni.h>
#include <stdio.h>

static void logGame(JNIEnv *env, const char *line)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, line));
}

static void logString(JNIEnv *env, const char *name, jstring str, const char *rest)
{
	char line[512];
	const char *chars = str ? (*env)->GetStringUTFChars(env, str, NULL) : "null";
	snprintf(line, sizeof line, "%s(%s%s)", name, chars, rest);
	if (str)
		(*env)->ReleaseStringUTFChars(env, str, chars);
	logGame(env, line);
}

#define STRING_METHOD(method, name) \
	JNIEXPORT void JNICALL Java_org_galbera_platform_AccessPlatform_##method(JNIEnv *env, jobject self, jstring str) \
	{ logString(env, name, str, ""); }

STRING_METHOD(SetAccountName, "SetAccountName")
STRING_METHOD(SetLoginType, "SetLoginType")
STRING_METHOD(SetNickName, "SetNickName")
STRING_METHOD(SetSid, "SetSid")
STRING_METHOD(PlatformPay_1CallBack, "PlatformPay_CallBack")

JNIEXPORT void JNICALL Java_org_galbera_platform_AccessPlatform_PlatformLogin_1CallBack(JNIEnv *env, jobject self, jstring str, jint code)
{
	char rest[32];
	snprintf(rest, sizeof rest, ", %d", (int) code);
	logString(env, "PlatformLogin_CallBack", str, rest);
}

JNIEXPORT void JNICALL Java_org_galbera_platform_AccessPlatform_PlatformLogout_1CallBack(JNIEnv *env, jobject self)
{
	logGame(env, "PlatformLogout_CallBack()");
}

#define NUMBER_METHOD(method, type, format, cast) \
	JNIEXPORT void JNICALL Java_org_galbera_platform_AccessPlatform_##method(JNIEnv *env, jobject self, type value) \
	{ char line[64]; snprintf(line, sizeof line, #method "(" format ")", (cast) value); logGame(env, line); }

NUMBER_METHOD(PlatformSpecificCallback, jint, "%d", int)
NUMBER_METHOD(SetPayPrice, jfloat, "%g", double)
NUMBER_METHOD(SetPayWayId, jint, "%d", int)

/*
 * Stand-in for libgame, the native cocos2d-x game, which is not rebuilt. It gives the native
 * methods of com.welvebex.flappygame.FlappyCrocodile that the Java side calls: checkState() is
 * true while no game runs, so the start menu shows, and false once startGame() has started one.
 */
#include <jni.h>

static jboolean running = JNI_FALSE;

JNIEXPORT jboolean JNICALL Java_com_welvebex_flappygame_FlappyCrocodile_checkState(JNIEnv *env, jobject self)
{
	return !running;
}

JNIEXPORT void JNICALL Java_com_welvebex_flappygame_FlappyCrocodile_startGame(JNIEnv *env, jobject self)
{
	running = JNI_TRUE;
}

/*
 * Loads the native library jnilib on first use so readID can return configuration ids by key name.
 */
package net.lanrabex.game.rabbitjump.manager;

public class JniUtils {
    public static native String readID(String keyName);

    static {
        System.loadLibrary("jnilib");
    }

}

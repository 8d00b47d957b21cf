package com.easyndk.classes;

/**
 * Stand-in for the EasyNDK bridge (com.easyndk.classes.AndroidNDKHelper) between the Java screens
 * and the cocos2d-x game, whose native side cannot run here. The receiver is only held, and the
 * messages meant for the game go nowhere: no game runs to answer them.
 */
public class AndroidNDKHelper {

    private static Object receiver;

    private AndroidNDKHelper() {
    }

    /**
     * Sets the object whose methods the game would call by name; null detaches it.
     */
    public static void SetNDKReceiver(Object newReceiver) {
        receiver = newReceiver;
    }

    /**
     * Sends a named message with its parameters (a map, a list or null) to the game. With no game
     * running it is dropped.
     */
    public static void SendMessageWithParameters(String methodName, Object parameters) {
    }
}

/*
 * The receiver is held in one static field; a message does something only if it is closeGame and
 * that receiver is a Cocos2dxActivity.
 */
package com.easyndk.classes;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Stand-in for the EasyNDK bridge (com.easyndk.classes.AndroidNDKHelper) between the Java screens
 * and the cocos2d-x game, whose native side cannot run here. The receiver is only held, and the
 * messages meant for the game go nowhere: no game runs to answer them. Only "closeGame" is
 * answered, as the engine does: it ends its process (the host's onTerminateProcess).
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
        // the one message the engine answers whatever its game: told to close, it ends its
        // process and says so to the host screen
        if ("closeGame".equals(methodName) && receiver instanceof Cocos2dxActivity) {
            final Cocos2dxActivity host = (Cocos2dxActivity) receiver;
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    host.onTerminateProcess();
                }
            });
        }
    }
}

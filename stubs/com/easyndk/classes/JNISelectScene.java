/*
 * One static int, starting at -1 and replaced on each selectScene call.
 */
package com.easyndk.classes;

/**
 * Stand-in for the cocos2d-x scene selector (com.easyndk.classes.JNISelectScene), which tells the
 * native game which scene to load. No game runs here, so the choice is only held.
 */
public class JNISelectScene {

    private static int selectedScene = -1;

    private JNISelectScene() {
    }

    public static void selectScene(int scene) {
        selectedScene = scene;
    }
}

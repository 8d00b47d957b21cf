/*
 * The static context is filled in onCreate only when empty and cleared in onDestroy only when it
 * is this activity. Once disableTouch is called, every touch is consumed without being delivered.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;

/**
 * Stand-in for the cocos2d-x engine's host activity (org.cocos2dx.lib.Cocos2dxActivity), whose
 * native engine cannot run here. It is a plain Activity: no GL view is created and no game scene
 * is drawn. It keeps the members the game screens call: the shared context, the process-end hook
 * and the touch switch.
 */
public class Cocos2dxActivity extends Activity {

    private static Context sContext;

    private boolean touchDisabled;

    /**
     * The context handed to the engine: the one given to setApplicationContext, or else the last
     * game activity created.
     */
    public static Context getContext() {
        return sContext;
    }

    public static void setApplicationContext(Context context) {
        sContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sContext == null) {
            sContext = this;
        }
        onLoadNativeLibraries();
    }

    /**
     * The engine loads the game's native library here before the scene starts; game screens
     * override it to read their start data. There is no native library to load.
     */
    protected void onLoadNativeLibraries() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sContext == this) {
            sContext = null;
        }
    }

    /**
     * Called when the game ends its process. With no engine running there is nothing to stop;
     * subclasses finish the screen themselves.
     */
    public void onTerminateProcess() {
    }

    /**
     * Stops passing touches to the screen, so nothing can be tapped while the game closes.
     */
    public void disableTouch() {
        touchDisabled = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return touchDisabled || super.dispatchTouchEvent(event);
    }
}

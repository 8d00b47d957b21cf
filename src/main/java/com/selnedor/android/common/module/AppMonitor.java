/*
 * Counts started activities to tell foreground from background. Every onActivityStarted raises the
 * count and every onActivityStopped lowers it. When the user moves between activities, the next
 * one starts before the previous one stops, so the count stays above zero and nothing fires. Only
 * the 0 to 1 and 1 to 0 transitions dispatch to all MobileListeners, through dispatchSync.
 */
package com.selnedor.android.common.module;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lorvavik.event.MobileListener;
import com.lorvavik.event.MobileListenerManager;
import com.lorvavik.util.Callback;

/**
 * Watches the activities: when the last visible one stops the MobileListener set gets onPause3
 * and onStop (app in the background), when one starts again onStart and onResume3.
 */
public class AppMonitor implements AppModule, Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities between onStart and onStop; the guard in onActivityStopped keeps it
     * from going below zero.
     */
    private int startedActivities;

    @Override
    public void start(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (startedActivities == 1) {
            MobileListenerManager.getInstance().dispatchSync(new Callback<MobileListener>() {
                @Override
                public void execute(MobileListener listener) {
                    listener.onStart();
                    listener.onResume3();
                }
            });
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop without a matching start would otherwise push the count negative, and the next
        // start would then miss the 0 to 1 transition.
        if (startedActivities > 0)
            startedActivities--;
        if (startedActivities == 0) {
            MobileListenerManager.getInstance().dispatchSync(new Callback<MobileListener>() {
                @Override
                public void execute(MobileListener listener) {
                    listener.onPause3();
                    listener.onStop();
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

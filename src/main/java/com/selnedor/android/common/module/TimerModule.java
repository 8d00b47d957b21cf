/*
 * Runs a repeating tick on the main looper. start records the start time and schedules run. Each
 * run reports the elapsed time to every MobileListener, adds a progress report once a second has
 * passed since the last one, and then schedules itself again.
 */
package com.selnedor.android.common.module;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lorvavik.event.MobileListener;
import com.lorvavik.event.MobileListenerManager;
import com.lorvavik.util.Callback;

/**
 * The app's clock: every 100 ms the listeners of MobileListenerManager get onTimeout with the time
 * since the start, every second onProgress.
 */
public class TimerModule implements AppModule, Runnable {
    static final long TICK_MS = 100;
    static final long PROGRESS_MS = 1000;

    private Handler handler;
    private long startTime;
    private long lastProgress;

    @Override
    public void start(Application application) {
        // A second start call is ignored, so only one tick chain ever runs.
        if (handler != null)
            return;
        handler = new Handler(Looper.getMainLooper());
        startTime = System.currentTimeMillis();
        lastProgress = startTime;
        handler.postDelayed(this, TICK_MS);
    }

    @Override
    public void run() {
        final long now = System.currentTimeMillis();
        final long elapsed = now - startTime;
        MobileListenerManager.getInstance().dispatchSync(new Callback<MobileListener>() {
            @Override
            public void execute(MobileListener listener) {
                listener.onTimeout(elapsed);
            }
        });
        // Ticks are at least 100 ms apart and drift with the time spent dispatching. Progress
        // fires on the first tick at or past 1000 ms since the last report, for example at elapsed
        // 1003 after a report at 0.
        if (now - lastProgress >= PROGRESS_MS) {
            lastProgress = now;
            MobileListenerManager.getInstance().dispatchSync(new Callback<MobileListener>() {
                @Override
                public void execute(MobileListener listener) {
                    listener.onProgress(elapsed);
                }
            });
        }
        handler.postDelayed(this, TICK_MS);
    }
}

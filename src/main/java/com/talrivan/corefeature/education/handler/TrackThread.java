/*
 * Named runnable tied to a TrackManager; its getName reports "track thread" as its name.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.executor.NamedRunnable;

class TrackThread implements NamedRunnable {

    final TrackManager manager;

    TrackThread(TrackManager mgr) {
        manager = mgr;
    }

    @Override
    public String getName() {
        return "track thread";
    }

    @Override
    public void run() {
    }
}

/*
 * Runnable that captures every argument of a track event and replays it through
 * TrackManager.recordTrack when run. While no page is current, recordTrack posts a new one of
 * these 100 ms later, so an event can be reposted several times before it is recorded.
 */
package com.talrivan.corefeature.education.handler;

class DelayedTrackEvent implements Runnable {

    final TrackManager ownerManager;
    final String pageName;
    final int pageId;
    final int action;
    final long duration;
    final int type;
    final String data;

    /**
     * Arguments arrive in recordTrack's order: pid goes to its type slot and t to its target slot.
     */
    DelayedTrackEvent(TrackManager trackManager, String page, int pid, int act, long dur, int t, String d) {
        ownerManager = trackManager;
        pageName = page;
        pageId = pid;
        action = act;
        duration = dur;
        type = t;
        data = d;
    }

    @Override
    public void run() {
        ownerManager.recordTrack(pageName, pageId, action, duration, type, data);
    }
}

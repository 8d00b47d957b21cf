/*
 * Runnable that replays a page-open event on TrackManager when run; trackOpen posts one 100 ms
 * later while no page is current.
 */
package com.talrivan.corefeature.education.handler;

class DelayedPageOpen implements Runnable {

    final TrackManager ownerManager;
    final int pageId;

    DelayedPageOpen(TrackManager trackManager, int id) {
        ownerManager = trackManager;
        pageId = id;
    }

    @Override
    public void run() {
        ownerManager.trackOpen(pageId);
    }
}

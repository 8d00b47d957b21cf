/*
 * Runnable that replays a page-close event on TrackManager when run; trackClose posts one 100 ms
 * later while no page is current.
 */
package com.talrivan.corefeature.education.handler;

class DelayedPageClose implements Runnable {

    final TrackManager ownerManager;
    final int pageId;

    DelayedPageClose(TrackManager trackManager, int id) {
        ownerManager = trackManager;
        pageId = id;
    }

    @Override
    public void run() {
        ownerManager.trackClose(pageId);
    }
}

/*
 * Consumer side of TrackManager's queue. execute loops forever, blocking on take and saving each
 * record through the track DAO. After an act-4 leave-app record, it also asks EducationClient for
 * recite status.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.FatalLog;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.database.Table_track;
import com.talrivan.corefeature.education.storage.StorageManager;

class TrackWriter implements ActionListener {

    final TrackManager manager;

    TrackWriter(TrackManager mgr) {
        manager = mgr;
    }

    @Override
    public void execute() {
        while (true) {
            try {
                Table_track trackRecord = manager.trackQueue.take();
                // Records are saved one at a time in the order they were taken from the queue.
                StorageManager.getInstance().getTrackDao().saveTrack(trackRecord);
                if (trackRecord.getAct() == 4) {
                    EducationClient.getInstance().fetchReciteStatus(null);
                }
            } catch (InterruptedException e) {
                FatalLog.logFatal(e);
            }
        }
    }
}

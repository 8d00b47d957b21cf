/*
 * Posted by RecordView for each volume reading; when run on the UI thread it redraws the time
 * label and level image using the last stored duration.
 */
package com.draralia.module.common.view;

class LevelUpdateTask implements Runnable {
    final RecordView recordView;
    final int level;

    LevelUpdateTask(RecordView recordView, int level) {
        this.recordView = recordView;
        this.level = level;
    }

    @Override
    public void run() {
        recordView.showProgress(recordView.duration, level);
    }
}

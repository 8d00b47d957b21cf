/*
 * Runnable holding one progress update for ChineseUnitListener. run forwards the path, byte counts
 * and tags unchanged to the wrapper's delegate onProgress.
 */
package com.draralia.module.common.download;

class ProgressNotifyTask implements Runnable {
    final long bytesDone;
    final long bytesTotal;
    final ChineseUnitLoader.ChineseUnitListener owner;
    final String path;
    final Object tag;
    final Object tag2;

    ProgressNotifyTask(ChineseUnitLoader.ChineseUnitListener chineseUnitListener, String path, long bytesDone, long bytesTotal, Object tag, Object tag2) {
        this.owner = chineseUnitListener;
        this.path = path;
        this.bytesDone = bytesDone;
        this.bytesTotal = bytesTotal;
        this.tag = tag;
        this.tag2 = tag2;
    }

    @Override
    public void run() {
        this.owner.delegate.onProgress(this.path, this.bytesDone, this.bytesTotal, this.tag, this.tag2);
    }
}

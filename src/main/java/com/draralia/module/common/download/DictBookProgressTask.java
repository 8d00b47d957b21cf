/*
 * Runnable that holds one progress update (bytes done and total, URL and both tags) so that
 * DictBookListener can post it. run forwards the update unchanged to the wrapper's delegate
 * onProgress.
 */
package com.draralia.module.common.download;

class DictBookProgressTask implements Runnable {
          final long bytesDone;
          final long bytesTotal;
          final DictBookLoader.DictBookListener owner;
          final Object tag;
          final Object tag2;
          final String url;

          DictBookProgressTask(DictBookLoader.DictBookListener dictBookListener, String url, long bytesDone, long bytesTotal, Object tag, Object tag2) {
                    this.owner = dictBookListener;
                    this.url = url;
                    this.bytesDone = bytesDone;
                    this.bytesTotal = bytesTotal;
                    this.tag = tag;
                    this.tag2 = tag2;
          }

          @Override 
        // java.lang.Runnable
          public void run() {
                    this.owner.delegate.onProgress(this.url, this.bytesDone, this.bytesTotal, this.tag, this.tag2);
          }
}

/*
 * Runnable posted by DictBookListener.onDownloaded. It holds that call's URL, operation, data and
 * tags, and run forwards them unchanged to the wrapper's delegate onDownloaded. The delegate is
 * read when run executes.
 */
package com.draralia.module.common.download;

import com.selnedor.android.http.core.HttpOperation;

class DictBookStartTask implements Runnable {
          final Object tag;
          final Object tag2;
          final HttpOperation task;
          final DictBookLoader.DictBookListener owner;
          final String url;
          final byte[] data;

          DictBookStartTask(DictBookLoader.DictBookListener dictBookListener, String url, HttpOperation httpOperation, byte[] data, Object tag, Object tag2) {
                    this.owner = dictBookListener;
                    this.url = url;
                    this.task = httpOperation;
                    this.data = data;
                    this.tag = tag;
                    this.tag2 = tag2;
          }

          @Override 
        // java.lang.Runnable
          public void run() {
                    this.owner.delegate.onDownloaded(this.url, this.task, this.data, this.tag, this.tag2);
          }
}

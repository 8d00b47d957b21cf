/*
 * Runnable posted by ChineseUnitListener.onDownloaded. It holds that call's path, operation, data
 * and tags, and run forwards them unchanged to the wrapper's delegate onDownloaded. The delegate
 * is read when run executes.
 */
package com.draralia.module.common.download;

import com.selnedor.android.http.core.HttpOperation;

class StartNotifyTask implements Runnable {
          final Object tag;
          final Object tag2;
          final HttpOperation task;
          final ChineseUnitLoader.ChineseUnitListener owner;
          final String path;
          final byte[] data;

          StartNotifyTask(ChineseUnitLoader.ChineseUnitListener chineseUnitListener, String path, HttpOperation httpOperation, byte[] data, Object tag, Object tag2) {
                    this.owner = chineseUnitListener;
                    this.path = path;
                    this.task = httpOperation;
                    this.data = data;
                    this.tag = tag;
                    this.tag2 = tag2;
          }

          @Override 
        // java.lang.Runnable
          public void run() {
                    this.owner.delegate.onDownloaded(this.path, this.task, this.data, this.tag, this.tag2);
          }
}

/*
 * Defers ReciteUtils.showReciteTip until it is run, using the captured context, record id and
 * callback.
 */
package com.draralia.module.common.utils;

import android.content.Context;

import com.lorvavik.util.Transformer;

final class ContextCallRunnable implements Runnable {
  final Context context;
  final long recordId;
  final Transformer callback;

  ContextCallRunnable(Context context, long recordId, Transformer callback) {
    this.context = context;
    this.recordId = recordId;
    this.callback = callback;
  }

  @Override
  public void run() {
    ReciteUtils.showReciteTip(context, recordId, callback);
  }
}

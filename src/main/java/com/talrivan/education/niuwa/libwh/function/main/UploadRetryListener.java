/*
 * Retries the upload by calling startReadingWithProgress again with the same question, path bean,
 * uuid and extra that the callback captured.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

class UploadRetryListener
  implements View.OnClickListener
{
  final UploadTikuReadCallback callback;

  UploadRetryListener(UploadTikuReadCallback paramUploadTikuReadCallback)
  {
    this.callback = paramUploadTikuReadCallback;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.callback.trainActivity.startReadingWithProgress(this.callback.tikuable, this.callback.pathBean, this.callback.uuid, this.callback.extra);
  }
}

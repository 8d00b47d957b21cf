/*
 * Gives up a failed upload and moves on by calling the practice activity's onNextPressed.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

class UploadCancelListener
  implements View.OnClickListener
{
  final UploadTikuReadCallback callback;

  UploadCancelListener(UploadTikuReadCallback paramUploadTikuReadCallback)
  {
    this.callback = paramUploadTikuReadCallback;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.callback.trainActivity.onNextPressed();
  }
}

/*
 * Adapts an ActionListener to a View click listener for sendWithListener; each click runs the
 * listener's execute, and a null listener is skipped.
 */
package com.draralia.module.common.system_application_module.defer;

import android.view.View;

import com.lorvavik.util.ActionListener;

class ClickCallbackListener implements View.OnClickListener {
   final APPUIProcessor owner;
   final ActionListener callback;
   ClickCallbackListener(APPUIProcessor processor, ActionListener listener) {
         owner = processor;
         callback = listener;
   }

   @Override
   public void onClick(View v) {
      if(this.callback != null) {
         this.callback.execute();
      }

   }
}

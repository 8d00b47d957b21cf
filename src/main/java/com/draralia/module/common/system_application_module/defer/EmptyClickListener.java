/*
 * A click listener whose onClick does nothing; confirmAction sets it as the download dialog's
 * negative listener.
 */
package com.draralia.module.common.system_application_module.defer;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
   final APPUIProcessor owner;
   EmptyClickListener(APPUIProcessor processor) {
         owner = processor;
   }

   @Override
   public void onClick(View v) {
   }
}

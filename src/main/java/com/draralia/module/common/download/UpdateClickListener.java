/*
 * Click handler attached to the update dialog's negative button, holding the UpdateLoader that
 * created it.
 */
package com.draralia.module.common.download;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {
          final UpdateLoader owner;

          UpdateClickListener(UpdateLoader updateLoader) {
                    this.owner = updateLoader;
          }

          @Override 
        // android.view.View.OnClickListener
          public void onClick(View view) {
          }
}

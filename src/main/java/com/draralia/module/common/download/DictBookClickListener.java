/*
 * Click handler for the negative button of the dictionary book download dialog, holding the
 * DictBookLoader that created it.
 */
package com.draralia.module.common.download;

import android.view.View;

class DictBookClickListener implements View.OnClickListener {
          final DictBookLoader owner;

          DictBookClickListener(DictBookLoader dictBookLoader) {
                    this.owner = dictBookLoader;
          }

        // android.view.View.OnClickListener
          @Override
          public void onClick(View view) {
          }
}

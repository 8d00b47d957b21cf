/*
 * Click handler for the negative button of the Chinese unit download dialog, holding the
 * ChineseUnitLoader that created it in downloadWithDialog.
 */
package com.draralia.module.common.download;

import android.view.View;

class ChineseUnitClickListener implements View.OnClickListener {
          final ChineseUnitLoader owner;

          ChineseUnitClickListener(ChineseUnitLoader chineseUnitLoader) {
                    this.owner = chineseUnitLoader;
          }

          @Override
        // android.view.View.OnClickListener
          public void onClick(View view) {
        }
}

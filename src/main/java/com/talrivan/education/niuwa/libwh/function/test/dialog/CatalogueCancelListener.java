/*
 * Click handler for the catalogue's cancel text; it only dismisses the dialog and picks no item.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

class CatalogueCancelListener implements View.OnClickListener {
    final CatalogueDialog dialog;

    CatalogueCancelListener(CatalogueDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

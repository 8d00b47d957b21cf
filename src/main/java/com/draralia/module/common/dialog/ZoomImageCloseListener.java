/*
 * Dismisses the ZoomImageDialog through dismissSafely when the close icon is clicked.
 */
package com.draralia.module.common.dialog;

import android.view.View;

class ZoomImageCloseListener implements View.OnClickListener {

    final ZoomImageDialog dialog;

    ZoomImageCloseListener(ZoomImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissSafely();
    }
}

/*
 * Shows the QR dialog's full-size overlay when the code area is clicked, writing the dialog's
 * package-visible overlay field directly.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

class QrOverlayShowListener implements View.OnClickListener {
    final QrCodeDialog outerDialog;

    QrOverlayShowListener(QrCodeDialog outerDialog) {
        this.outerDialog = outerDialog;
    }

    @Override
    public void onClick(View v) {
        outerDialog.clickOverlay.setVisibility(View.VISIBLE);
    }
}

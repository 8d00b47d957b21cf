/*
 * Hides the QR dialog's full-size overlay when the overlay itself is clicked, by setting its
 * visibility to GONE.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

class QrOverlayHideListener implements View.OnClickListener {
    final QrCodeDialog outerDialog;

    QrOverlayHideListener(QrCodeDialog outerDialog) {
        this.outerDialog = outerDialog;
    }

    @Override
    public void onClick(View v) {
        outerDialog.clickOverlay.setVisibility(View.GONE);
    }
}

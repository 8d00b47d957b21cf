/*
 * Confirm-button handler for a TipPopupWindow: it dismisses the popup, then hands the same clicked
 * view to the popup's confirmListener.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.view.View;

/**
 * Closes the popup first, then forwards the same click to the optional confirm listener.
 */
class TipPopupConfirmClickListener implements View.OnClickListener {

    final TipPopupWindow popup;

    TipPopupConfirmClickListener(TipPopupWindow pop) {
        popup = pop;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();

        // confirmListener is read at click time and may be null, in which case the click only
        // closes the popup.
        if (popup.confirmListener != null) {
            popup.confirmListener.onClick(v);
        }
    }
}

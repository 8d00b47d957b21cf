/*
 * Positive-button handler of the clear dialog: through the parent listener's host it clicks the
 * input view's clear button, so that button's own logic does the clearing.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

class ClearConfirmOkListener implements View.OnClickListener {
    final ClearConfirmClickListener parent;

    ClearConfirmOkListener(ClearConfirmClickListener clearConfirmClickListener) {
        parent = clearConfirmClickListener;
    }

    @Override
    public void onClick(View view) {
        parent.host.inputView.getmClearInputContentIB().performClick();
    }
}

/*
 * Empties the answer input of PingyinTrainFragment when its clear button is tapped. The candidate
 * keyboard stays as it is.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.fragment;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
    final PingyinTrainFragment fragment;

    ClearInputClickListener(PingyinTrainFragment pingyinTrainFragment) {
        this.fragment = pingyinTrainFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.inputView.setText(null);
    }
}

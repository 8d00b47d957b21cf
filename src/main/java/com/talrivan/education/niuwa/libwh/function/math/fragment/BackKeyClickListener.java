/*
 * Click handler for the backspace key that sends the single code -5, which onKeyInput treats as
 * delete, to the host fragment.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

class BackKeyClickListener implements View.OnClickListener {
    final MathTrainFragment3 host;

    BackKeyClickListener(MathTrainFragment3 fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View view) {
        host.onKeyInput(new int[]{-5});
    }
}

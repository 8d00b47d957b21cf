/*
 * Handler for mark keys that have no symbol: it sends an empty code array, and onKeyInput then
 * only plays the click sound.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

class EmptyKeyClickListener implements View.OnClickListener {
    final MathTrainFragment3 host;

    EmptyKeyClickListener(MathTrainFragment3 fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View view) {
        host.onKeyInput(new int[0]);
    }
}

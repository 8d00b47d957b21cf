/*
 * Click handler for the first count's root view. Each tap swaps its number text and pig images,
 * showing whichever one was hidden.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

class Number1ToggleListener implements android.view.View.OnClickListener {
    Number1ToggleListener(MathTrainFragment2 fragment) {
        this.fragment = fragment;
    }

    final MathTrainFragment2 fragment;

    @Override
    public final void onClick(View view) {
        fragment.toggleVisibility(fragment.numberOneText, fragment.numberOneFlow);
    }
}

/*
 * Click handler for the third count's root view. Each tap swaps its number text and pig images,
 * showing whichever was hidden.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

class Number3ToggleListener implements android.view.View.OnClickListener {
    Number3ToggleListener(MathTrainFragment2 fragment) {
        this.fragment = fragment;
    }

    final MathTrainFragment2 fragment;

    @Override
    public final void onClick(View view) {
        fragment.toggleVisibility(fragment.numberThreeText, fragment.numberThreeFlow);
    }
}

/*
 * Transformer that ignores its argument and returns the second count's text view; fillNumberRows
 * passes it to the one-time hint as the view to point at.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

import com.lorvavik.util.Transformer;

class NumberTwoViewProvider implements Transformer {
    NumberTwoViewProvider(MathTrainFragment2 fragment) {
        this.fragment = fragment;
    }

    final MathTrainFragment2 fragment;

    @Override
    public Object execute(Object param) {
        return getNumberTwoView(param);
    }

    public View getNumberTwoView(Object param) {
        return fragment.numberTwoText;
    }

}

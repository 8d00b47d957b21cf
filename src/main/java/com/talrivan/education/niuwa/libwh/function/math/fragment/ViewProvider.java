/*
 * Adapts GreaterThanTenFragment to the Transformer interface: execute ignores its input and
 * returns the fragment's allText view as it is at call time.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

import com.lorvavik.util.Transformer;

class ViewProvider implements Transformer {
    final GreaterThanTenFragment fragment;

    ViewProvider(GreaterThanTenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object execute(Object input) {
        return provideView(input);
    }

    public View provideView(Object input) {
        return fragment.allText;
    }
}

/*
 * Handler for the zero key: it sends the code array held as value3 of the bean that setupZeroKey
 * builds from the key's text.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

import com.lorvavik.datamodel.bean.KeyValueBean;

class ZeroKeyClickListener implements View.OnClickListener {
    final MathTrainFragment3 host;
    final KeyValueBean zero;

    ZeroKeyClickListener(MathTrainFragment3 fragment, KeyValueBean zero) {
        host = fragment;
        this.zero = zero;
    }

    @Override
    public void onClick(View view) {
        host.onKeyInput((int[]) zero.getValue3());
    }
}

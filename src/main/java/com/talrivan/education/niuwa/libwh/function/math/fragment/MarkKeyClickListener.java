/*
 * Handler for one mark key: it sends the code array held as value3 of its key bean, which
 * toKeyValue builds from the key's text, to onKeyInput.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

import com.lorvavik.datamodel.bean.KeyValueBean;

class MarkKeyClickListener implements View.OnClickListener {
    final MathTrainFragment3 host;
    final KeyValueBean key;

    MarkKeyClickListener(MathTrainFragment3 fragment, KeyValueBean key) {
        host = fragment;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        host.onKeyInput((int[]) key.getValue3());
    }
}

/*
 * Click handler that empties the host fragment's input field by setting its text to an empty
 * string.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

/**
 * 输入框"一键清空"按钮
 */
class ClearInputListener implements View.OnClickListener {
    final MathInputFragment host;

    ClearInputListener(MathInputFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.inputView.getInputET().setText("");
    }
}

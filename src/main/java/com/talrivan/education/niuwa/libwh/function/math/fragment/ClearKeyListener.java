/*
 * Keyboard key handler that wipes the host fragment's whole answer text in one click.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

/**
 * 清空整个答题区域输入的文本
 */
class ClearKeyListener implements View.OnClickListener {
    final KeyboardFlowAdapter adapter;

    ClearKeyListener(KeyboardFlowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.host.tvAnswer.setText("");
    }
}

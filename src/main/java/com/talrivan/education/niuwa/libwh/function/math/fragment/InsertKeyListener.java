package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

import com.hankcs.hanlp.seg.l;

class InsertKeyListener implements View.OnClickListener {
    final l item;

    final KeyboardFlowAdapter adapter;

    InsertKeyListener(KeyboardFlowAdapter adapter, l item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Always appends at the end of tvAnswer; there is no cursor position.
        adapter.host.tvAnswer.setText(adapter.host.tvAnswer.getText().toString() + item.a);
    }
}

/*
 * Forwards a tap on a tag cell to the owning row's root view, so a tag tap triggers whatever click
 * handling that root view has.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

class FlowItemClickListener implements View.OnClickListener{
    final TagFlowAdapter adapter;
    FlowItemClickListener(TagFlowAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.holder.rootView.performClick();
    }
}

/*
 * On click, rebuilds the number flow through setupNumberFlow with the tapped value as the new
 * selection, reusing the adapter's items, layout and callback. It then passes the value to the
 * callback if one was given.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

class IntegerItemClickListener implements View.OnClickListener {
    final IntegerFlowAdapter adapter;
    final Integer item;

    IntegerItemClickListener(IntegerFlowAdapter integerFlowAdapter, Integer num) {
        this.adapter = integerFlowAdapter;
        this.item = num;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.setupNumberFlow(this.adapter.items, this.item, this.adapter.layout, this.adapter.callback);
        if (this.adapter.callback != null) {
            this.adapter.callback.execute(this.item);
        }
    }
}

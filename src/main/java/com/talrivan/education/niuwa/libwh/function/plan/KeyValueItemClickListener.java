/*
 * On click, redraws the key-value flow through setupKeyValueFlow with the tapped bean as the
 * selection, using the adapter's stored items, layout and callback. It then hands the bean to the
 * callback when the callback is not null.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

import com.lorvavik.datamodel.bean.KeyValueBean;

class KeyValueItemClickListener implements View.OnClickListener {
    final KeyValueFlowAdapter adapter;
    final KeyValueBean item;

    KeyValueItemClickListener(KeyValueFlowAdapter keyValueFlowAdapter, KeyValueBean keyValueBean) {
        this.adapter = keyValueFlowAdapter;
        this.item = keyValueBean;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.setupKeyValueFlow(this.adapter.items, this.item, this.adapter.layout, this.adapter.callback);
        if (this.adapter.callback != null) {
            this.adapter.callback.execute(this.item);
        }
    }
}

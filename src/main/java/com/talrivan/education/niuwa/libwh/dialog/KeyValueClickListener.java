/*
 * Handles a tap on a key/value tile. It asks the adapter's QuestionBankSelectDialog to set up the
 * key/value selector again with the tapped bean as the selection, then gives that bean to the
 * callback when one is set.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.lorvavik.datamodel.bean.KeyValueBean;

class KeyValueClickListener
        implements View.OnClickListener
{
    final KeyValueTagAdapter adapter;

    final KeyValueBean bean;

    KeyValueClickListener(KeyValueTagAdapter adapter, KeyValueBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        this.adapter.owner.setupKeyValueSelector(this.adapter.items, this.bean, this.adapter.layout, this.adapter.callback);
        if (this.adapter.callback != null) {
            this.adapter.callback.execute(this.bean);
        }
    }
}

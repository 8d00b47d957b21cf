/*
 * Handles a tap on a number tile. It asks the adapter's QuestionBankSelectDialog to set up the
 * number selector again with the tapped value as the selection, then gives that value to the
 * callback when one is set.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

class IntegerItemClickListener
        implements View.OnClickListener
{
    final IntegerTagAdapter adapter;

    final Integer value;

    IntegerItemClickListener(IntegerTagAdapter adapter, Integer value) {
        this.adapter = adapter;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        this.adapter.owner.setupNumberSelector(this.adapter.items, this.value, this.adapter.layout, this.adapter.callback);
        if (this.adapter.callback != null) {
            this.adapter.callback.execute(this.value);
        }
    }
}

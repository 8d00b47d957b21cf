/*
 * Handles a tap on one DisplayBeanTagAdapter tile. It first asks the adapter's
 * QuestionBankSelectDialog to set up the question bank selector again from the adapter's items,
 * layout and callback. It then passes the tapped bean to the callback; with a null callback only
 * the rebuild happens.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.UIDisplayBean;

class DisplayBeanClickListener
        implements View.OnClickListener
{
    final DisplayBeanTagAdapter adapter;

    final UIDisplayBean bean;

    DisplayBeanClickListener(DisplayBeanTagAdapter adapter, UIDisplayBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        this.adapter.owner.setupQuestionBankSelector(this.adapter.items, this.adapter.layout, this.adapter.callback);
        if (this.adapter.callback != null) {
            this.adapter.callback.execute(this.bean);
        }
    }
}

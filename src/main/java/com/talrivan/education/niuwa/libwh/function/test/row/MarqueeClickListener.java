/*
 * Handles a tap on one marquee link by submitting a record for the bound bean's id through the
 * shared EducationClient instance.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.MarqueeBean;

class MarqueeClickListener implements View.OnClickListener {
    final MarqueeBean bean;
    final AggregateMarqueeRow row;

    MarqueeClickListener(AggregateMarqueeRow row, MarqueeBean bean) {
        this.row = row;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The row supplies the context. Passing this listener to the callback hands it the row and
        // bean held in the final fields.
        EducationClient.getInstance().submitMarqueeRecord(row.getContext(),
                bean.getId(),new AggregateMarqueeClickCallback(this));
    }
}

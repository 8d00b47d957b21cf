/*
 * Handles a click on a marquee row by submitting a marquee record for the item's id through
 * EducationClient, passing a MarqueeClickCallback that opens the URI and tracks the click. Whether
 * and when that callback runs is up to submitMarqueeRecord.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.MarqueeBean;

class MarqueeRowClickListener implements View.OnClickListener {

    final MarqueeRow row;
    final MarqueeBean bean;

    MarqueeRowClickListener(MarqueeRow row, MarqueeBean bean){
        this.row = row;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        EducationClient.getInstance().submitMarqueeRecord(row.getContext(), bean.getId(), new MarqueeClickCallback(this));
    }

}

/*
 * Click listener for one cell of the marquee grid adapter; on click it routes the cell's item URI
 * with the adapter's context, without submitting a record first.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.MarqueeBean;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

class MarqueeItemClickListener implements View.OnClickListener{

    final MarqueeRowAdapter.MarqueeItemAdapter adapter;
    final MarqueeBean bean;

    MarqueeItemClickListener(MarqueeRowAdapter.MarqueeItemAdapter adapter, MarqueeBean marqueeBean){
        this.adapter = adapter;
        this.bean = marqueeBean;
    }

    @Override
    public void onClick(View v) {
        H5RouteUtils.routeUri(bean.getUri(), adapter.getContext());
    }

}

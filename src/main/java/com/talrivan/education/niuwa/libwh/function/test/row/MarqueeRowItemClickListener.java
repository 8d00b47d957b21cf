/*
 * Forwards a click on any grid cell to the row's root view, so it runs the same click listener as
 * tapping the row itself; position and id are ignored.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;
import android.widget.AdapterView;

class MarqueeRowItemClickListener implements AdapterView.OnItemClickListener {

    final MarqueeRow row;
    final MarqueeRow.MarqueeRowHolder holder;

    MarqueeRowItemClickListener(MarqueeRow row, MarqueeRow.MarqueeRowHolder holder){
        this.row = row;
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        holder.rootView.performClick();
    }

}

/*
 * When the learn-axis area is tapped, opens a dialog for the given chart data on the owner's
 * fragment manager or its fallback, with no tag.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.selnedor.android.library.linechart.model.LineChartData;
import com.draralia.module.common.dialog.LearnAxisDialog;

class ChartDataClickListener implements View.OnClickListener {
    final LearnAxisDetailAdapter owner;
    final LineChartData data;

    ChartDataClickListener(LearnAxisDetailAdapter owner, LineChartData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        LearnAxisDialog.create(data).show(owner.getFragmentManagerOrDefault(), null);
    }
}

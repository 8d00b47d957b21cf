/*
 * On tap, logs a click labelled with the book's title description and shows a LearnAxisDialog
 * built from the chart data captured when the row was bound. The dialog goes on the row's fragment
 * manager with no tag.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.selnedor.android.library.linechart.model.LineChartData;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.draralia.module.common.dialog.LearnAxisDialog;

class StatisticsClickListener implements View.OnClickListener {
    final ChineseLearnAxisItemRow owner;
    final Table_chinese_book book;
    /**
     * The chart data comes from createView, which wires this listener only after checking that the
     * values are non-empty, so this path never opens the dialog with an empty chart.
     */
    final LineChartData data;

    StatisticsClickListener(ChineseLearnAxisItemRow row, Table_chinese_book book, LineChartData data) {
        this.owner = row;
        this.book = book;
        this.data = data;
    }

    @Override
    public void onClick(View view) {

        TrackManager.getInstance().trackClick("学习统计: " + EducationDataQuery.getInstance().describeTitle(KeyBuilder.chineseBookKey(book)));

        LearnAxisDialog.create(data).show(this.owner.getFragmentManagerOrDefault(), null);
    }
}

/*
 * Opens the learning statistics dialog for a dictation book when the chart area of its card is
 * tapped. Before opening, it logs a click whose label includes the book's title as described by
 * EducationDataQuery.
 */
package com.talrivan.education.niuwa.function.english.row;

import android.view.View;

import com.selnedor.android.library.linechart.model.LineChartData;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.draralia.module.common.dialog.LearnAxisDialog;

class LearnStatisticsClickListener implements View.OnClickListener {
        final EnglishLearnAxisItemRow owner;
        final Table_dict_books bookItem;
        final LineChartData chartData;

        LearnStatisticsClickListener(final EnglishLearnAxisItemRow owner, final Table_dict_books bookItem, final LineChartData chartData) {
            this.owner = owner;
            this.bookItem = bookItem;
            this.chartData = chartData;
        }

        @Override
        public void onClick(final View v) {
            TrackManager.getInstance().trackClick("学习统计: " + EducationDataQuery.getInstance().describeTitle(TrainHelper.KeyBuilder.dictBooksKey(this.bookItem)));
            // The dialog is built from the chart data captured when the card was bound, not from
            // values fetched at tap time.
            LearnAxisDialog.create(this.chartData).show(owner.getFragmentManagerOrDefault(), null);
        }
    }

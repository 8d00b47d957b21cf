/*
 * Responds to a point picked on the line chart by treating the point's attached data as a Score,
 * recording a tracking event keyed by that score, and opening its score review from the chart
 * row's context.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import com.selnedor.android.library.linechart.listener.ValueSelectionListener;
import com.selnedor.android.library.linechart.model.PointValue;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.draralia.module.common.handler.ReciteResultHandler;

class ScoreValueSelectListener implements ValueSelectionListener {
    final LearnAxisChartRow adapter;

    ScoreValueSelectListener(LearnAxisChartRow learnAxisChartRow) {
        this.adapter = learnAxisChartRow;
    }

    @Override
    public void onValueSelected(int tabIndex, PointValue pointValue) {
        Score score;
        // Points with no attached data are ignored and tabIndex plays no part; the data must be a
        // Score or the cast throws.
        if (pointValue != null && pointValue.getData() != null) {
            score = (Score) pointValue.getData();
            TrackManager.getInstance().trackEventSimple(103, 3, TrainHelper.KeyBuilder.scoreKey(score));
            ReciteResultHandler.getInstance().getActions().startScoreReview(score, this.adapter.getContext(), 0);
        }
    }
}

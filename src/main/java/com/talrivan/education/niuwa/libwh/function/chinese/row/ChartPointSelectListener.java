/*
 * Reacts to a tapped point on the learn-axis chart: the point's attached score is tracked and then
 * opened for review.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import com.selnedor.android.library.linechart.listener.ValueSelectionListener;
import com.selnedor.android.library.linechart.model.PointValue;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.draralia.module.common.handler.ReciteResultHandler;

class ChartPointSelectListener implements ValueSelectionListener {
    final LearnAxisDetailAdapter owner;

    ChartPointSelectListener(LearnAxisDetailAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onValueSelected(int lineIndex, PointValue point) {
        // Points without attached data are ignored; any data that is present must be a Score, or
        // the cast throws.
        if (point != null && point.getData() != null) {
            Object obj = point.getData();
            Score score = (Score) obj;
            // The event is logged with the score's key before the review starts.
            TrackManager.getInstance().trackEventSimple(103, 3, TrainHelper.KeyBuilder.scoreKey(score));
            ReciteResultHandler.getInstance().getActions().startScoreReview((Score) obj, owner.getContext(), 0);
        }
    }
}

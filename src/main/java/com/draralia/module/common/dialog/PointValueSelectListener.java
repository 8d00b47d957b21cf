/*
 * Handles a tapped point on the axis chart. It opens a fast-game review when the point's data is a
 * FastGameMathScore and a score review for any other data.
 */
package com.draralia.module.common.dialog;

import com.selnedor.android.library.linechart.listener.ValueSelectionListener;
import com.selnedor.android.library.linechart.model.PointValue;
import com.talrivan.corefeature.education.datamodel.bean.FastGameMathScore;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.draralia.module.common.handler.ReciteResultHandler;

class PointValueSelectListener implements ValueSelectionListener {
    final LearnAxisDialog owner;

    PointValueSelectListener(LearnAxisDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onValueSelected(int lineIndex, PointValue value) {
        // Points with no data are ignored.
        if (value != null) {
            if(value.getData()!=null) {
                Object obj = value.getData();
                    // Any data that is not a FastGameMathScore is cast to Score.
                    if(obj instanceof FastGameMathScore){
                        // The fast-game review is given the activity, and the score review the
                        // context. Both are passed 0.
                        ReciteResultHandler.getInstance().getActions().reviewScore((FastGameMathScore) obj, owner.getActivity(), 0);
                    }else {
                        ReciteResultHandler.getInstance().getActions().startScoreReview((Score) obj, owner.getContext(), 0);
                    }
            }
        }
    }

}

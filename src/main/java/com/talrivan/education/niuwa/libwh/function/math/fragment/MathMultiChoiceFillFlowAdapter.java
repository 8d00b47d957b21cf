/*
 * Binds each ChoiceTiku of MathMultiChoiceFillTrainFragment to a chip in the flow layout, labelled
 * with its key and, when present, its text. In answer mode red text marks choices already placed
 * in a blank. In review mode red text marks the correct answers. Only answer mode attaches a
 * ChoiceTagClickListener, so chips do nothing during review.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class MathMultiChoiceFillFlowAdapter extends FlowLayoutAdapter<ChoiceTiku> {
    final MathMultiChoiceFillTrainFragment fragment;

    MathMultiChoiceFillFlowAdapter(MathMultiChoiceFillTrainFragment fragment, Context context, List list, int i) {
        super(context, list, i);
        this.fragment = fragment;
    }

    @Override
    public void bindView(int i, ChoiceTiku choiceTiku, View view) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        // Example: key "A" with question "apple" shows "A. apple"; an empty question shows just
        // "A".
        if (CommonUtil.isEmptyObject(choiceTiku.getQuestion())) {
            tvTitle.setText(choiceTiku.getAnwser());
        } else {
            tvTitle.setText(choiceTiku.getAnwser() + ". " + choiceTiku.getQuestion());
        }

        // The tag carries the choice so ChoiceTagClickListener can read it straight from the
        // clicked view.
        tvTitle.setTag(choiceTiku);
        if ((fragment.hasSelected(choiceTiku.getAnwser()) && fragment.showAnswer) || (fragment.isCorrectAnswer(choiceTiku.getAnwser()) && !fragment.showAnswer)) {
            tvTitle.setTextColor(Color.parseColor("#ff0000"));
            // Both branches set the same background; only the text colour marks the state.
            tvTitle.setBackgroundResource(R.drawable.shape_04a8fb_5_radius);
        } else {
            tvTitle.setTextColor(Color.parseColor("#ffffff"));
            tvTitle.setBackgroundResource(R.drawable.shape_04a8fb_5_radius);
        }
        tvTitle.setOnClickListener(fragment.showAnswer ? new ChoiceTagClickListener(this) : null);
    }
}

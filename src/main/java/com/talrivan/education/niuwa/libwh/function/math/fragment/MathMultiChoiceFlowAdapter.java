/*
 * Binds each ChoiceTiku of MathMultiChoiceTrainFragment to a chip in the flow layout, labelled
 * with its key and, when present, its text. A chip whose object is in the fragment's selection
 * shows red text; the rest show white text. Every chip gets a MathMultiChoiceSelectClickListener,
 * which toggles the choice and makes the fragment rebuild this adapter.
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

class MathMultiChoiceFlowAdapter extends FlowLayoutAdapter<ChoiceTiku> {
    final MathMultiChoiceTrainFragment fragment;

    MathMultiChoiceFlowAdapter(MathMultiChoiceTrainFragment fragment, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void bindView(final int position, final ChoiceTiku choice, View view) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        // Example: key "B" with question "pear" shows "B. pear"; an empty question shows just "B".
        if (CommonUtil.isEmptyObject(choice.getQuestion())) {
            tvTitle.setText(choice.getAnwser());
        } else {
            tvTitle.setText(choice.getAnwser() + ". " + choice.getQuestion());
        }

        // The tag carries the choice so the click listener can read it straight from the clicked
        // view.
        tvTitle.setTag(choice);
        if (fragment.containsChoice(choice)) {
            tvTitle.setTextColor(Color.parseColor("#ff0000"));
            tvTitle.setBackgroundResource(R.drawable.shape_04a8fb_5_radius);
        } else {
            tvTitle.setTextColor(Color.parseColor("#ffffff"));
            tvTitle.setBackgroundResource(R.drawable.shape_04a8fb_5_radius);
        }
        tvTitle.setOnClickListener(new MathMultiChoiceSelectClickListener(this));
    }
}

/*
 * Renders each choice of the multi-choice fill exercise as a chip in a flow layout and styles it
 * from the owning fragment's state. In question mode, chips already placed in a blank are dimmed
 * and every chip gets a ChoiceClickListener. In review mode, chips that are correct answers are
 * dimmed and none are clickable. The chip's tag carries its ChoiceTiku so the click listener can
 * read it back.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class ChoiceFlowAdapter extends FlowLayoutAdapter<ChoiceTiku> {
    final MultiChoiceFillFragment fragment;

    ChoiceFlowAdapter(MultiChoiceFillFragment multiChoiceFillFragment, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.fragment = multiChoiceFillFragment;
    }

    @Override
    public void bindView(int position, ChoiceTiku item, View view) {
        TextView textView = (TextView) view.findViewById(R.id.tvTitle);

        // Without question text only the key is shown; otherwise key and text are joined, e.g. key
        // "B" and text "went" give "B. went".
        if (CommonUtil.isEmptyObject(item.getQuestion())) {
            textView.setText(item.getAnwser());
        } else {
            textView.setText(item.getAnwser() + ". " + item.getQuestion());
        }

        textView.setTag(item);

        if ((fragment.isSelected(item.getAnwser()) && fragment.questionMode) || (fragment.isAnswer(item.getAnwser()) && !fragment.questionMode)) {
            textView.setTextColor(Color.parseColor("#606060"));
            textView.setBackgroundResource(R.drawable.bg_transparent);
        } else {
            textView.setBackgroundResource(R.drawable.shape_round_white);
            textView.setTextColor(Color.parseColor("#26b36b"));
        }
        // A null listener in review mode leaves the chip unresponsive, and a fresh listener per
        // bind keeps it tied to this adapter.
        textView.setOnClickListener(fragment.questionMode ? new ChoiceClickListener(this) : null);
    }
}

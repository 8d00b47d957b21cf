/*
 * Binds each Integer option of a FlowLayout to a text chip, styles the one that is the selected
 * value, and wires a click listener to each chip. The items, layout and callback fields are kept
 * so that IntegerItemClickListener can rebuild the same flow through
 * QuestionBankSelectActivity.setupNumberFlow with a new selection.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class IntegerFlowAdapter extends FlowLayoutAdapter<Integer> {
    final QuestionBankSelectActivity activity;
    final Integer selectedValue;
    final List items;
    final FlowLayout layout;
    final Callback callback;

    IntegerFlowAdapter(QuestionBankSelectActivity activity, Context context, List data, int layoutId, Integer selectedValue, List items, FlowLayout layout, Callback callback) {
        super(context, data, layoutId);
        this.activity = activity;
        this.selectedValue = selectedValue;
        this.items = items;
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public void bindView(int position, Integer item, View convertView) {
        TextView textView = (TextView) convertView.findViewById(R.id.flow_item_text);
        textView.setText(item + "");
        LayoutHelper.getInstance().adjustViewBounds(textView, 0, DensityUtils.dp(5), DensityUtils.dp(10), DensityUtils.dp(5));
        textView.setTextSize(14.0f);
        // The chip matching selectedValue by == gets green text and the selected background; every
        // other chip is explicitly set to grey text and the unselected background.
        if (item == this.selectedValue) {
            textView.setTextColor(Color.parseColor("#57c374"));
            textView.setBackgroundResource(R.drawable.new_shape_question_bank_select_bg);
        } else {
            textView.setTextColor(Color.parseColor("#5a5a5a"));
            textView.setBackgroundResource(R.drawable.shape_question_bank_no_select_bg);
        }
        // A new listener per bind captures this adapter and the item, so the click knows which
        // value was chosen and can reach the adapter's shared state.
        textView.setOnClickListener(new IntegerItemClickListener(this, item));
    }
}

/*
 * Shows each Integer as a flow-layout tile for QuestionBankSelectDialog. The element held in
 * selected gets green text and the selected background; the rest are grey. Clicks go through
 * IntegerItemClickListener, which uses the kept items, layout and callback to have the owner
 * rebuild the selector around the tapped value.
 */
package com.talrivan.education.niuwa.libwh.dialog;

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

class IntegerTagAdapter
        extends FlowLayoutAdapter<Integer>
{
    final QuestionBankSelectDialog owner;

    final Integer selected;

    final List items;

    final FlowLayout layout;

    final Callback callback;

    IntegerTagAdapter(QuestionBankSelectDialog owner, Context context, List data, int itemLayoutId, Integer selected, List items, FlowLayout layout, Callback callback) {
        super(context, data, itemLayoutId);
        this.owner = owner;
        this.selected = selected;
        this.items = items;
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public void bindView(int position, Integer item, View view) {
        TextView textView = (TextView)view.findViewById(R.id.flow_item_text);
        // String concatenation turns the Integer into its decimal text; a null element would show
        // as the text null.
        textView.setText("" + item);
        // The margins are 12dp left, 5dp top and bottom, and none on the right, so tiles sit 12dp
        // apart horizontally.
        LayoutHelper.getInstance().setMargins(textView, DensityUtils.dpToPx(12), DensityUtils.dpToPx(5), 0, DensityUtils.dpToPx(5));
        // setTextSize with a single float argument works in scaled pixels, so the 14 follows the
        // user's font scale.
        textView.setTextSize(14.0F);
        // the selected item is the same list element, so identity is compared
        if (item == this.selected) {
            textView.setTextColor(Color.parseColor("#57c374"));
            textView.setBackgroundResource(R.drawable.new_shape_question_bank_select_bg);
        } else {
            textView.setTextColor(Color.parseColor("#5a5a5a"));
            textView.setBackgroundResource(R.drawable.shape_question_bank_no_select_bg);
        }
        textView.setOnClickListener(new IntegerItemClickListener(this, item));
    }
}

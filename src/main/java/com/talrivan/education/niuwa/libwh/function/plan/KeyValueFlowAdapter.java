/*
 * Binds KeyValueBean options of a FlowLayout to text chips that show each bean's key, highlights
 * the selected bean, and attaches a click listener to each chip. It mirrors IntegerFlowAdapter:
 * items, layout and callback are kept so that KeyValueItemClickListener can rebuild the flow
 * through setupKeyValueFlow.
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
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class KeyValueFlowAdapter extends FlowLayoutAdapter<KeyValueBean> {
    final QuestionBankSelectActivity activity;
    final KeyValueBean selectedBean;
    final List items;
    final FlowLayout layout;
    final Callback callback;

    KeyValueFlowAdapter(QuestionBankSelectActivity activity, Context context, List data, int layoutId, KeyValueBean selectedBean, List items, FlowLayout layout, Callback callback) {
        super(context, data, layoutId);
        this.activity = activity;
        this.selectedBean = selectedBean;
        this.items = items;
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public void bindView(int position, KeyValueBean item, View convertView) {
        TextView textView = (TextView) convertView.findViewById(R.id.flow_item_text);
        textView.setText(item.getKey());
        LayoutHelper.getInstance().adjustViewBounds(textView, DensityUtils.dp(12), DensityUtils.dp(5), 0, DensityUtils.dp(5));
        textView.setTextSize(14.0f);
        // Matching uses == on the bean, so only the same object passed as selectedBean is
        // highlighted, not an equal copy.
        if (item == this.selectedBean) {
            textView.setTextColor(Color.parseColor("#57c374"));
            textView.setBackgroundResource(R.drawable.new_shape_question_bank_select_bg);
        } else {
            textView.setTextColor(Color.parseColor("#5a5a5a"));
            textView.setBackgroundResource(R.drawable.shape_question_bank_no_select_bg);
        }
        // Each bind creates a listener that holds this adapter and the bean, which carries the
        // adapter's stored state into the click.
        textView.setOnClickListener(new KeyValueItemClickListener(this, item));
    }
}

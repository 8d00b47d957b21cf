/*
 * Shows each KeyValueBean's key as a flow-layout tile for QuestionBankSelectDialog and highlights
 * the selected bean. Each tile gets a KeyValueClickListener, so a tap makes the owner rebuild the
 * selector with that bean selected. The items, layout and callback fields exist only to be passed
 * back on click.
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
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class KeyValueTagAdapter
        extends FlowLayoutAdapter<KeyValueBean>
{
    final QuestionBankSelectDialog owner;

    final KeyValueBean selected;

    final List items;

    final FlowLayout layout;

    final Callback callback;

    KeyValueTagAdapter(QuestionBankSelectDialog owner, Context context, List data, int itemLayoutId, KeyValueBean selected, List items, FlowLayout layout, Callback callback) {
        super(context, data, itemLayoutId);
        this.owner = owner;
        this.selected = selected;
        this.items = items;
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public void bindView(int position, KeyValueBean bean, View view) {
        TextView textView = (TextView)view.findViewById(R.id.flow_item_text);
        textView.setText(bean.getKey());
        LayoutHelper.getInstance().setMargins(textView, DensityUtils.dpToPx(12), DensityUtils.dpToPx(5), 0, DensityUtils.dpToPx(5));
        // This is a reference comparison. The selected bean must be the very object in the bound
        // list to be highlighted, so an equal copy stays grey, and a null selection highlights
        // nothing.
        if (bean == this.selected) {
            textView.setTextColor(Color.parseColor("#57c374"));
            textView.setBackgroundResource(R.drawable.new_shape_question_bank_select_bg);
        } else {
            textView.setTextColor(Color.parseColor("#5a5a5a"));
            textView.setBackgroundResource(R.drawable.shape_question_bank_no_select_bg);
        }
        textView.setOnClickListener(new KeyValueClickListener(this, bean));
    }
}
